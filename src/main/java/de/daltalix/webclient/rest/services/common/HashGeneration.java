package de.daltalix.webclient.rest.services.common;

import de.daltalix.webclient.rest.exceptions.APJRestException;
import de.daltalix.webclient.rest.exceptions.KnownWebClientExceptions;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Properties;

/**
 * Contains helper functions to generate sha-2 hashes of
 * print request properties.
 *
 */
public class HashGeneration {

  /**
   * Header String that contains the requested Hash / Base-64 encoded serialized form of an properties object (SHA-256). 
   */
  public static final String HEADER_PRINT_HASHES = "print-id-hashes";
  
  /**
   * @param printProperties properties containing the runtime information for printing which should be hashed
   * @return String containing the Base-64 encoded serialized form of the properties object (SHA-256)
   * @throws APJRestException exception thrown, when the message digest algorithm is not available
   */
  public static String createPrintHash(Properties printProperties) throws APJRestException {
    // Each call uses a new digest, so the result depends only on these properties and not on
    // earlier calls.
    MessageDigest md = initHash();
    updateHash(md, printProperties);
    return hashToString(md);
  }


  /**
   * Initialize the MessageDigest
   * @return MessageDigest
   * @throws APJRestException exception thrown, when the message digest algorithm is not available
   */
  public static MessageDigest initHash() throws APJRestException {
    try {
      // Each call returns a new MessageDigest instance. One instance must not be shared between
      // threads while it is being updated.
      return MessageDigest.getInstance("SHA-256");
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
      throw new APJRestException(KnownWebClientExceptions.SHA_ALGORITHM_NOT_FOUND);
    }

  }


  /**
   * Update the MessageDigest
   * @param md  MessageDigest
   * @param printProperties properties containing the runtime information for printing which should be hashed
   */
  public static void addPrintHash(Properties printProperties, MessageDigest md) {
    // Feeds another property set into an existing digest, so several sets can share one hash. The
    // order of the calls changes the result, and the digest is finished with hashToString.
    updateHash(md, printProperties);
  }

  /**
   * Base-64 encoded serialized form of the properties object (SHA-256)
   * @param md MessageDigest
   * @return String containing the Base-64 encoded serialized form of the properties object (SHA-256)
   */
  public static String hashToString(MessageDigest md) {
    // digest() completes the hash and resets md. SHA-256 gives 32 bytes, which Base64 encodes as
    // 44 characters including padding.
    return Base64.getEncoder().encodeToString(md.digest());
  }

  /**
   * Helper function to actually create the hash
   * @param md MessageDigest
   * @param printProperties properties containing the runtime information for printing which should be hashed
   */
  private static void updateHash(MessageDigest md, Properties printProperties) {
    // The hash covers the text from toString(), so any change in that text, including entry order
    // or formatting, gives a different hash.
    final String toString = printProperties.toString();
    // UTF-8 is fixed so the bytes, and with them the hash, do not depend on the platform default
    // charset.
    final byte[] bytes = toString.getBytes(StandardCharsets.UTF_8);
    md.update(bytes);
  }

  /**
   * private Constructor for helper functions
   */
  private HashGeneration() {

  }
}
