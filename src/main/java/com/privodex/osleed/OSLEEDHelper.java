package com.privodex.osleed;

import java.util.Set;

/**
 * Helper class 
 */
public class OSLEEDHelper {
	
	/**
	 * Hex String To Byte Array Converter
	 * @param s Input String 
	 * @return Byte Array
	 */
	public static byte[] hstoba(String s) {
		
		if(s!=null && s.length()>1) {
			
			byte [] barr = s.getBytes();
			byte [] retval = new byte[(barr.length%2)==0 ? barr.length/2 : (barr.length-1)/2];
			
			
			for(int i=0,j=0;i<retval.length;i++) {  // Be careful since barr.length may be odd
				
				if( (barr[j] >= 0x30) && (barr[j] <=0x39)){
					retval[i]= (byte) (((barr[j]& 0xFF) - 0x30)<<4);
				}
				else if( (barr[j] >= 0x61) && (barr[j] <=0x66)){
					retval[i]= (byte) (((barr[j]& 0xFF) - 0x61 + 0xA)<<4);
				}
				else if( (barr[j] >= 0x41) && (barr[j] <=0x46)){
					retval[i]= (byte) (((barr[j]& 0xFF) - 0x41 + 0xA)<<4);
				}
				
				if( (barr[j+1] >= 0x30) && (barr[j+1] <=0x39)){
					retval[i]+= (barr[j+1] - 0x30);
				}
				else if( (barr[j+1] >= 0x61) && (barr[j+1] <=0x66)){
					retval[i]+= (barr[j+1] - 0x61 + 0xA);
				}
				else if( (barr[j+1] >= 0x41) && (barr[j+1] <=0x46)){
					retval[i]+= (barr[j+1] - 0x41 + 0xA);
				}	
				j+=2;
			}
			return retval;
		}		
		return null;	
	}


	/**
	 * Byte Array TO Hex String Converter
	 * @param x Input Byte Array
	 * @return String
	 */
	public static String batohs(byte x[]) {
		
		if(x!=null && x.length>0) {

			StringBuffer hex = new StringBuffer();

			for(int i=0;i<x.length;i++) {
				byte nibble = (byte) ((x[i] & 0xF0)>>4);
				if((nibble >= 0x0) && (nibble <=0x9)) {
					hex.append((char) (nibble+0x30));
				}
				else if((nibble >= 0xA) && (nibble <=0xF)) {
					hex.append((char)(nibble + 0x41 - 0xA));
				}

				nibble = (byte) (x[i] & 0x0F);

				if((nibble >= 0x0) && (nibble <=0x9)) {
					hex.append((char) (nibble+0x30));
				}
				else if((nibble >= 0xA) && (nibble <=0xF)) {
					hex.append((char)(nibble + 0x41 - 0xA));
				}
			}		
			return hex.toString();
		}
		return null;	
	}

	/**
	 * ArrayCopy (like System.arraycopy)
	 * @param source Source Byte arry
	 * @param srcoffset Source array offset
	 * @param dest Destination Byte Array
	 * @param dstoffset Destination array offset
	 * @param length Lenght of the copy
	 */
	public static void arraycopy(byte[] source, int srcoffset, byte[] dest,
			int dstoffset, int length) {
		for(int i=0;i<length;i++) {
			dest[i+dstoffset]=source[i+srcoffset];
		}
		
	}
	
	/**
	 * Fill the array with the value given
	 * @param dest Destination Byte Array
	 * @param value value to fill
	 * @param offset Destination array offset
	 * @param length Number of bytes to fill
	 */
	public static void arrayfill(byte[] dest,byte value,int offset,int length) {
		for(int i=0;i<length;i++) {
			dest[i+offset]=value;
		}		
	}
	
	/**
	 * Fill the array with the value given
	 * @param dest Destination Byte Array
	 * @param value value to fill
	 */	
	public static void arrayfill(byte[] dest,byte value) {
		arrayfill(dest, value, 0 , dest.length);		
	}
	
	
	/**
	 * Fill the array with zero values
	 * @param dest Destination Byte Array
	 */
	public static void arrayzerofill(byte[] dest) {
		arrayfill(dest, (byte)0x0, 0, dest.length);
	}
	
	/**
	 * Long to byte array converter 
	 * @param x Input long
	 * @return Byte array 
	 */
	public static byte[] longToBytes(long x) {
	    byte[] re = new byte[8];
	    for (int i = 0;i<re.length;i++ ) {
	    	re[i] = (byte) (x & 0xFF);
	        x >>= 8;
	    }
	    return re;
	}

	/**
	 * Converts the key set to an array sorted by key type
	 * @param keyset Set of keys
	 * @return Sorted key array or null
	 */
	public static OSLEEDKey[] setTransform(Set<OSLEEDKey> keyset) {
		
		OSLEEDKey[] keyarr=null;
		
		
		if(keyset!=null) {

			Object[] objects = keyset.toArray();

			if(objects!=null && objects.length>0) {

				keyarr = new OSLEEDKey[objects.length];
				int i=0;
				Object temp =null;

				for(int j=0;j<objects.length-1;j++) {

					for(int k=j;k<objects.length;k++) {

						if(  ((OSLEEDKey)objects[j]).getType() > ((OSLEEDKey)objects[k]).getType() ) {
							temp = objects[k];
							objects[k]=objects[j];
							objects[j]=temp;
						}

					}

				}

				for(Object object:objects) {

					keyarr[i]=(OSLEEDKey)object;
					i++;
				}
				
			}

		}
		
		return keyarr;
		
	}
	


}
