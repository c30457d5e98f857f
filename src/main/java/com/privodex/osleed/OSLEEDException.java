/*
 * Checked exception that carries an integer alarm status beside its message, which callers read
 * back through getAlarmStatus.
 */
package com.privodex.osleed;

/**
 *  OS-LEED Exception class
 * 
 */
public class OSLEEDException extends Exception {
	
	public static final int NOALARMS       = 0;
	public static final int TOOERRORS      = 1;
	public static final int PERMEXHAUSTED  = 2;
	public static final int OUTDATED       = 3;
	
	private int alarmstatus;
	
	
	
	public OSLEEDException(String message,int status) {
		super(message);
		this.alarmstatus=status;
	}

	/**
	 * Uses a fixed placeholder message when only a status is given.
	 */
	public OSLEEDException(int status) {
		this("No Error Text Available",status);		
	}
	
	public int getAlarmStatus() {
		return alarmstatus;
	}

}
