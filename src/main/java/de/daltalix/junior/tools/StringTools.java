package de.daltalix.junior.tools;

public class StringTools {

	/**
	 * @return der Text ohne Leerzeichen am Anfang und Ende, <code>null</code> wenn er leer oder <code>null</code> ist
	 */
	public static String trim(String s) {
		if (s == null) {
			return null;
		}
		String result = s.trim();
		if (result.isEmpty()) {
			return null;
		}
		return result;
	}
}
