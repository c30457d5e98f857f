package com.privodex.osleed;

/**
 * 
 * Data response object
 */

public class OSLEEDResponse {
	
	private int alarmstatus;
	private int sessionstatus;
	private int status;
	private Object value;
	
	/**
	 * 
	 * @return the alarm status
	 */
	public int getAlarmstatus() {
		return alarmstatus;
	}


	/**
	 * Sets the alarm status
	 * @param alarmstatus
	 */
	public void setAlarmstatus(int alarmstatus) {
		this.alarmstatus = alarmstatus;
	}


	/**
	 * 
	 * @return the session status
	 */
	public int getSessionstatus() {
		return sessionstatus;
	}

	/**
	 * Sets the session status
	 * @param sessionstatus
	 */
	public void setSessionstatus(int sessionstatus) {
		this.sessionstatus = sessionstatus;
	}

	/**
	 * 
	 * @return the status of the process
	 */
	public int getStatus() {
		return status;
	}


	/**
	 * Sets the status of the process
	 * @param status
	 */
	public void setStatus(int status) {
		this.status = status;
	}


	/**
	 * 
	 * @return the value of the status
	 */
	public Object getValue() {
		return value;
	}


	/**
	 * Sets the value of the status
	 * @param value
	 */
	public void setValue(Object value) {
		this.value = value;
	}

	
	/**
	 * 
	 * @param value Object to return
	 * @param alarmstatus Alarm status
	 * @param sessionstatus Session status
	 * @param status Process status
	 */
	public OSLEEDResponse(Object value,int alarmstatus,int sessionstatus,int status) {
		this.value=value;
		this.alarmstatus=alarmstatus;
		this.sessionstatus=sessionstatus;
		this.status=status;		
	}

}
