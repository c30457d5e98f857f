/*
 * Holds a raw key byte array with an integer type, which OSLEEDHelper.setTransform uses to sort
 * keys.
 */
package com.privodex.osleed;

/**
 * 
 * Key Generic Class
 *
 */
public class OSLEEDKey {

	/**
	 * Type codes run from 1 up to 11.
	 */
	public static final int KEYTYPE_PA=0x1;
	public static final int KEYTYPE_PB=0x2;
	public static final int KEYTYPE_PC=0x3;
	public static final int KEYTYPE_PD=0x4;
	public static final int KEYTYPE_PE=0x5;
	public static final int KEYTYPE_PF=0x6;
	public static final int KEYTYPE_PG=0x7;
	public static final int KEYTYPE_PH=0x8;
	public static final int KEYTYPE_PI=0x9;
	public static final int KEYTYPE_PJ=0xA;
	public static final int KEYTYPE_PK=0xB;

	private byte [] key;
	private int type;

	public OSLEEDKey(int type,byte [] key) {

		// Keeps the caller's array reference, so later changes to it show through getKey.
		this.key=key;
		this.type=type;
	}

	public byte[] getKey() {
		return this.key;
	}

	public int getType() {
		return this.type;
	}


}
