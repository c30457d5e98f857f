package com.privodex.osleed;

import java.util.Set;

/**
 * 
 * Object for client authentication.   
 */
public interface OSLEEDAuth {
	
	public static final int STATUS_NOSESSION = 0;
	public static final int STATUS_SESSIONOK = 3;
	public static final int STATUS_VALID_SESISON_BLOCKED = 9;
	
	public static final int SESSION_WAITING_START = 0;
	public static final int SESSION_WAITING_REMOTE = 1;
	public static final int SESSION_WAITING_CONFIRM = 2;
	public static final int SESSION_START_BLOCKED = 9;
	
	public static final int ISTATUS_NOSESSION = 0;
	public static final int ISTATUS_GOTSERVER_RESPONSE = 1;
	public static final int ISTATUS_REMOTESTRING_SENT = 2;
	public static final int ISTATUS_SESSIONOK = 3;	
	
	/**
	 * Returns a new OTP for authentication.
	 * @return The generated OTP
	 */
	public byte[] getNextOTP() throws OSLEEDException;
	
	/**
	 * Starts a new session from the given challenge.
	 * @param challenge Challenge string from server 
	 * @return The response to the challenge
	 */
	
	public byte[] startNewSession(byte[] challenge) throws OSLEEDException;
	/**
	 * Returns the number of permutations.
	 * @return Number of permutations
	 */
	public int getNumberOfPermutations();
	
	/**
	 * Returns the set of Keys.
	 * @return Set of enrolled keys
	 */
	public Set<OSLEEDKey> getKeys();
	/**
	 * Sets a new Key.
	 * @param key New Key
	 */
	public void setKey(OSLEEDKey key);

	
	/**
	 * Sets a new set of keys in the authentication.
	 * @param keys Set of enrolled keys
	 */
	public void setKeys(Set<OSLEEDKey> keys);
		
	
	/**
	 * Removes the given key.
	 * @param key Key to remove
	 */
	public void removeKey(OSLEEDKey key);
		
	
	/**
	 * Generates the remote part.
	 * @return Remote part
	 */
	public byte[] generateRemotePart() throws OSLEEDException ;
	
	
	/**
	 * Returns the internal autentication status 
	 * @return Internal status
	 */
	public int getInternalStatus();

}
