package com.privodex.osleed.impl.v1;

import com.privodex.osleed.OSLEEDAuth;
import com.privodex.osleed.OSLEEDException;
import com.privodex.osleed.OSLEEDHelper;
import com.privodex.osleed.OSLEEDKey;
import com.privodex.osleed.alg.PEA;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Set;

/**
 * This class is the default implementation of the OSLEEDAuth Interface.
 * The pa key is used to decrypt the server string and to encrypt the client string, the pb key is used for issuing One-Time-Passwords.
 * The seed used to form the OTP is built from two parts: the AtS part, decrypted from the server string,
 * and the CltS part, taken from the random client string which is sent encrypted to the server.
 * The last 8 bytes of the seed, combined with the pb key, form the initial shift register.
 */
public class OSLEEDImplementationV1 implements OSLEEDAuth {
    
    private int status=ISTATUS_NOSESSION;

    private byte[] permutationVector;
    private byte[] shiftRegister;
    private byte[] seed;
    private byte[] currentOTP;
    private OSLEEDKey pa=null;
    private OSLEEDKey pb=null;
    private int permutations=0;
    private int mpos;

    public static final int SEED_SIZE=40;
    public static final int PERMUTATION_VECTOR_SIZE=32;
    public static final int HALF_PERMUTATION_VECTOR_SIZE=16;
    public static final int HALF_SEED_SIZE=SEED_SIZE/2;
    public static final int PERMROUND_SIZE=8;
    public static final int HALF_PERMROUND_SIZE=4;
    public static final int REMOTE_STRING_SIZE=100;
    public static final int PA_SIZE=40;
    public static final int PB_SIZE=72;
    public static final int OTP_SIZE=8;

    private SecureRandom rnd = new SecureRandom();


    /**
     * This method is in charge of producing the nextOTP to be sent to the server.
     * @return the nextOTP
     * @throws OSLEEDException 
     */
    public byte[] getNextOTP() throws OSLEEDException{
        
        if(status!=ISTATUS_SESSIONOK) throw new OSLEEDException("Session not started yet ... unable to produce nextOTP", OSLEEDException.NOALARMS);
        
        byte[] retval=new byte[OTP_SIZE];
        permutations++;
        OSLEEDHelper.arraycopy(currentOTP, 0, retval, 0,OTP_SIZE);
        PEA.paehash(seed, pb.getKey(),shiftRegister, OTP_SIZE, PERMUTATION_VECTOR_SIZE);
        for(int i=0; i<OTP_SIZE; i++) currentOTP[i]=seed[i];
        return retval;
        
    }

    /**
     *
     * Implements the client side counterpart of the protocol.
     * Uses the pa key to decrypt the server string and fills the server part of the seed with it.
     * @param remoteResponse the 20 bytes encrypted string received from the server
     * @return null
     * @throws OSLEEDException if the keyset is incomplete or the remote response is not 20 bytes long.
     */
    public byte[] startNewSession(byte[] remoteResponse) throws OSLEEDException{
        if(pa==null || pb==null) throw new OSLEEDException("Incomplete KeySet ... Unable to Start", OSLEEDException.NOALARMS);
        status=-1; //reset Status
        permutations = 0; //reset the number of permutations

        if(permutationVector!=null)
            OSLEEDHelper.arrayzerofill(permutationVector);
        else
            permutationVector=new byte[PERMUTATION_VECTOR_SIZE];

        if(shiftRegister!=null)
            OSLEEDHelper.arrayzerofill(shiftRegister);
        else
            shiftRegister=new byte[PERMROUND_SIZE];

        if(seed!=null)
            OSLEEDHelper.arrayzerofill(seed);
        else
            seed=new byte[SEED_SIZE];

        if(currentOTP!=null)
            OSLEEDHelper.arrayzerofill(currentOTP);
        else
            currentOTP=new byte[OTP_SIZE];

        if(remoteResponse==null || remoteResponse.length!=HALF_SEED_SIZE)
                throw new OSLEEDException("Remote Response String size is not 20 bytes long", OSLEEDException.NOALARMS);

        int i=0;
        byte[] serverString=new byte[256];

        mpos=0;
        PEA.peadec(remoteResponse, pa.getKey(), serverString, HALF_SEED_SIZE, HALF_SEED_SIZE); //decrypt AtS and mpos string
        for(i=0; i<HALF_PERMUTATION_VECTOR_SIZE; i++){
            seed[i]=serverString[i];// start the seed with AtS Sequence
            mpos+=seed[i]&0xff; //calculate the mpos index as the sum of all bytes
        }
        for(i=0; i<HALF_PERMROUND_SIZE; i++){
            seed[i+PERMUTATION_VECTOR_SIZE]=serverString[i+HALF_PERMUTATION_VECTOR_SIZE];// first half of the shift register part of the seed
            mpos+=seed[i+PERMUTATION_VECTOR_SIZE]&0xff; //calculate the mpos index as the sum of all bytes
        }
        mpos=mpos&0xff; //restrict mpos value
        status=ISTATUS_GOTSERVER_RESPONSE;
        return null;
    }

    /**
     * Return the number of permutation issued from the startNewSession.
     * @return the number of permutations made until now.
     */
    public int getNumberOfPermutations() {
        return permutations;
    }

    /**
     * @return all the keys contained in this instance of OSLEEDAuth.
     */
    public Set<OSLEEDKey> getKeys() {
        Set<OSLEEDKey> s=new HashSet<OSLEEDKey>();
        if(pa!=null) s.add(pa);
        if(pb!=null) s.add(pb);
        return s;
    }

    /**
     * This method is used to set keys for this instance of OSLEEDAuthentication.
     * @param key a key to be stored in this OSLEEDAuth instance
     */
    public void setKey(OSLEEDKey key){
        if(key!=null){
            if(key.getType()==OSLEEDKey.KEYTYPE_PA) this.pa=key;
            else if(key.getType()==OSLEEDKey.KEYTYPE_PB) this.pb=key;
        }
    }

    /**
     * This method is used to set keys for this instance of OSLEEDAuthentication.
     * @param keyset a set of keys to be stored in this OSLEEDAuth instance
     */
    public void setKeys(Set<OSLEEDKey> keyset) {
    	for(OSLEEDKey k:keyset) setKey(k);
    }

    /**
     * Remove OSLEEDKey
     * @param key a key to remove to this OSLEEDAuth instance
     */
    public void removeKey(OSLEEDKey key) {
        if(key!=null){
            if(key.getType()==OSLEEDKey.KEYTYPE_PA) this.pa=null;
            else if(key.getType()==OSLEEDKey.KEYTYPE_PB) this.pb=null;
        }
    }

    /**
     *
     * Implements the client side counterpart of the protocol.
     * Generates a random string, takes the client part of the seed from it, encrypts it with the pa key
     * and initializes the shift register and the first OTP.
     * @return the encrypted client string to be sent to the server
     * @throws OSLEEDException if the session has not been started.
     */
    public byte[] generateRemotePart() throws OSLEEDException{
        if(status!=ISTATUS_GOTSERVER_RESPONSE) throw new OSLEEDException("Need to start session before generating remote part", OSLEEDException.NOALARMS);
        byte[] clientString=new byte[REMOTE_STRING_SIZE];
        rnd.nextBytes(clientString); //fills the clientString byte array with random bytes
        int i;
        for(i=0; i<HALF_PERMUTATION_VECTOR_SIZE; i++)
            seed[i+HALF_PERMUTATION_VECTOR_SIZE]=clientString[(i+mpos)%REMOTE_STRING_SIZE]; //fill the seed buffer with its second part
        for(i=0; i<HALF_PERMROUND_SIZE; i++)
            seed[i+PERMUTATION_VECTOR_SIZE+HALF_PERMROUND_SIZE]=clientString[(i+mpos+HALF_PERMUTATION_VECTOR_SIZE)%REMOTE_STRING_SIZE];
        PEA.peaenc(clientString, pa.getKey(), clientString, REMOTE_STRING_SIZE, HALF_SEED_SIZE); //encrypt the client string
        byte[] pbkey=pb.getKey();
        for(i=0; i<PERMROUND_SIZE; i++)
        	shiftRegister[i]= (byte)(pbkey[i+PB_SIZE-PERMROUND_SIZE]^seed[i+PERMUTATION_VECTOR_SIZE]); //fill shift register
        status=ISTATUS_SESSIONOK;//accept status
        PEA.paehash(seed, pbkey, shiftRegister,PERMROUND_SIZE, PERMUTATION_VECTOR_SIZE);
        for(i=0; i<PERMROUND_SIZE; i++) currentOTP[i]=seed[i];
        return clientString;
    }

	public int getInternalStatus() {
		return status;
	}

}
