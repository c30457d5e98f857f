package com.privodex.osleed.test;

import com.privodex.osleed.OSLEEDAuth;
import com.privodex.osleed.OSLEEDHelper;
import com.privodex.osleed.OSLEEDKey;
import com.privodex.osleed.impl.v1.OSLEEDImplementationV1;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * A class used to test the protocol on the same local machine
 */
public class LocalTest {
    /**
     * local test
     */
    public static void main(String[] args) {
    	System.out.println("LocalTest for OSLEEDAuthentication");
        //test keys: a 40 bytes pa key and a 72 bytes pb key, wrapped into OSLEEDKey and set with the setKey method
        
        byte[] pa=new byte[OSLEEDImplementationV1.PA_SIZE];
        for(int i=0; i<pa.length; i++) pa[i]=(byte)(64+i);
        
        byte[] pb=new byte[OSLEEDImplementationV1.PB_SIZE];
        for(int i=0; i<pb.length; i++) pb[i]=(byte)(96+i);
        
        OSLEEDKey paKey=new OSLEEDKey(OSLEEDKey.KEYTYPE_PA,pa);
        OSLEEDKey pbKey=new OSLEEDKey(OSLEEDKey.KEYTYPE_PB,pb);

        OSLEEDAuth auth=new OSLEEDImplementationV1();
        auth.setKey(paKey);
        auth.setKey(pbKey);
        
        BufferedReader br = new BufferedReader(new InputStreamReader(System.in));

        //get the first answer from the server via a printStream and just copy it into the localTest and paste it as remoteString
        System.out.print("Insert Remote String: ");

        try{
        String remoteString=br.readLine();
        auth.startNewSession(OSLEEDHelper.hstoba(remoteString));
        String clientString=OSLEEDHelper.batohs(auth.generateRemotePart());
        System.out.println("Client Generated String is: "+clientString);
        String nextOTP;
        do{
	            nextOTP=OSLEEDHelper.batohs(auth.getNextOTP());
	            System.out.println("NextOTP is: "+nextOTP);
	            System.out.print("Generate NextOTP? [y/n] ");
        }while(br.readLine().trim().equalsIgnoreCase("y"));
        }catch(Exception ex){ex.printStackTrace();}
        try{
            br.close();
        }
        catch(Exception ex){ex.printStackTrace();}

        System.out.println("Exiting");
        System.exit(0);
    }

}
