/*
 * Pairs licence data with a signature string for XML binding and can write both as text lines to a
 * file stream.
 */
package de.daltalix.licence;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.FileOutputStream;
import java.io.IOException;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SignedLicence", namespace = "http://www.daltalix.de/DaltaLix/Junior/", propOrder = {"data", "signature"})
public class SignedLicence {

	public final static String UTF8 = "UTF8";
	@XmlElement(name = "Data", required = true)
	private LicenceData data;

	@XmlElement(name = "Signature", required = true)
	private String signature;

	public LicenceData getData() {
		return data;
	}

	public String getSignature() {
		return signature;
	}

	public SignedLicence(LicenceData data, String signature) {
		this.data = data;
		this.signature = signature;
	}

	protected SignedLicence() {
		this.data = null;
		this.signature = null;
	}

	public void saveToStream(FileOutputStream stream ) {
		// Each item is written as a key=value line ending in CRLF, in key order because
		// getItem(int) sorts the data first. The signature line comes last with no line break; for
		// example, items b=2 and a=1 give "a=1\r\nb=2\r\nSignature=...".
		for (int i=0; i < data.size();i++) {
			writeString(stream, (data.getItem(i).getKey() + "=" + data.getItem(i).getValue() + "\r\n"));
		}
		writeString(stream, ("Signature="+signature));
	}
	
	private void writeString(FileOutputStream stream, String s) {
		byte[] bytes;
		// Encodes with the UTF8 charset name. Encoding or write errors are printed and ignored, so
		// saveToStream returns normally and may leave a partial file.
		try {
			bytes = s.getBytes(UTF8);
			stream.write(bytes);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
