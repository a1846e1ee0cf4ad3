// Stand-in for ksoap2's SoapEnvelope (ksoap2 is not served by any registry here): the version
// constant that the app passes to SoapSerializationEnvelope.
package org.ksoap2;

public class SoapEnvelope {

    /** SOAP 1.1 */
    public static final int VER11 = 110;
}
