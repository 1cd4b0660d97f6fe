package de.daltalix.junior.tools;

public class CharTool {

	/**
	 * Entfernt Zeichen, die in XML 1.0 (SOAP, Export) nicht erlaubt sind (Steuerzeichen ausser Tab, Zeilenvorschub und
	 * Wagenruecklauf, einzelne Surrogate, U+FFFE, U+FFFF), sowie Leerzeichen am Anfang und Ende.
	 *
	 * @return der bereinigte Text oder <code>null</code> fuer <code>null</code>
	 */
	public static String removeIllegalChars(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder result = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (Character.isHighSurrogate(c) && i + 1 < s.length() && Character.isLowSurrogate(s.charAt(i + 1))) {
				result.append(c).append(s.charAt(++i));
			} else if (c == '\t' || c == '\n' || c == '\r'
					|| (c >= 0x20 && c <= 0xFFFD && !Character.isSurrogate(c))) {
				result.append(c);
			}
		}
		return result.toString().trim();
	}
}
