/*
 * Before each test a new SoapService starts with a single user and password, globe.URL is pointed
 * at it, and a new ServerDataHelper is made. After each test the service is stopped, so no test
 * reaches another test's server. The tests go through the helper's public calls and check both the
 * raw replies and the tables parseSoap builds from them.
 */
package com.dalverel.bu.k_u;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.SoapService;

/** ServerDataHelper's SOAP calls against the SOAP stand-in, and its parsers. */
@RunWith(RobolectricTestRunner.class)
public class ServerDataHelperTest {

    SoapService service;
    ServerDataHelper helper;

    @Before
    public void startService() throws Exception {
        service = new SoapService(Collections.singletonMap("ram", "ram123"));
        // globe.URL is static, so it must be set again for each new service.
        globe.URL = service.url();
        helper = new ServerDataHelper(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopService() {
        service.stop();
    }

    @Test
    public void answersAreReadFromTheServiceAndParsed() {
        assertEquals("true", helper.authenticateUser("ram", "ram123"));
        assertEquals("false", helper.authenticateUser("ram", "wrong"));
        assertEquals("919876543210", helper.sendGeneralMessage("9876543210", "शिविर कल"));

        // parseSoap takes the reply, the field names to pull out, a regex that splits the rows and
        // an empty last argument. It gives one row per match, with the fields in the order they
        // are named.
        String[][] channels = helper.parseSoap(helper.getChannelList(), new String[]{"ChannelId", "ChannelName", "Description"}, "Channel\\{", "");
        assertEquals(2, channels.length);
        assertArrayEquals(new String[]{"1", "संस्कृत वार्ता", ""}, channels[0]);
        assertEquals("प्रशिक्षकों के लिए", channels[1][2]);

        RuntimeEnvironment.getApplication().getSharedPreferences("Verification", Context.MODE_PRIVATE).edit()
                .putString("LicenceId", "7").commit();
        String[][] instructions = helper.parseSoap(helper.callSeekInstructionService(), new String[]{"InstructionId", "Title"}, "Instruction\\{", "");
        assertArrayEquals(new String[][]{{"3", "परीक्षा की तिथि"}}, instructions);
        assertTrue(helper.registerwifi().contains("Ssid=sansthan;"));
    }

    @Test
    public void seekInstructionAndDocumentsGiveTheRawReply() {
        String instruction = helper.callSeekInstruction("2");
        assertTrue(instruction.startsWith("<?xml"));
        assertTrue(instruction.contains("<Detail>प्रतिदिन उपस्थिति भेजें</Detail>"));
        assertTrue(helper.getdocument().contains("<Url>http://portal.example/files/syllabus.pdf</Url>"));
    }

    @Test
    public void licenceServerRefuses() {
        // Only the first comma-separated part of the reply is checked, and 0 there is what a
        // refusal looks like.
        assertEquals("0", helper.getlicenceId().split(",")[0]);
    }

    @Test
    public void sendLocationClearsTheCoordinatesUnlessTheServiceSaysStop() {
        // After a normal reply sendLocation clears globe.lat and globe.long1. When the reply is
        // #Stop it keeps them, as lat staying at 26.85 shows below.
        globe.lat = "26.85";
        globe.long1 = "80.95";
        assertEquals("Location saved", helper.sendLocation("26.85", "80.95", globe.date(), "10", "gps", "12:00", "0"));
        assertEquals("", globe.lat);
        assertEquals("", globe.long1);

        globe.lat = "26.85";
        assertEquals("#Stop", helper.sendLocation("", "", globe.date(), "10", "gps", "12:00", "0"));
        assertEquals("26.85", globe.lat);
    }

    @Test
    public void everyCallGivesNullWhenTheServiceIsDown() {
        service.stop();
        assertNull(helper.authenticateUser("ram", "ram123"));
        assertNull(helper.getlicenceId());
        assertNull(helper.sendLocation("26.85", "80.95", "", "", "", "", ""));
        assertNull(helper.sendGeneralMessage("9876543210", "x"));
        assertNull(helper.getChannelList());
        assertNull(helper.callSeekInstructionService());
        assertNull(helper.callSeekInstruction("1"));
        assertNull(helper.registerwifi());
        // Toasts are reset first, so the toast read afterwards must come from getdocument.
        ShadowToast.reset();
        assertNull(helper.getdocument());
        assertEquals("Network not available.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void parsersReadRowsAndStreamsAreReadWhole() {
        // Rows split on r{. The first row has n=anyType{}, which parseSoap turns into an empty
        // string.
        String soap = "x{r{id=1; n=anyType{}; }r{id=2; n=b; }}";
        assertArrayEquals(new String[][]{{"1", ""}, {"2", "b"}}, helper.parseSoap(soap, new String[]{"id", "n"}, "r\\{", ""));
        // A row pattern that matches nothing gives zero rows, and a field name that matches
        // nothing leaves null in its cell; parseSoap1 keeps anyType{} as it is.
        assertEquals(0, helper.parseSoap(soap, new String[]{"id"}, "q\\{", "").length);
        assertNull(helper.parseSoap(soap, new String[]{"missing"}, "r\\{", "")[0][0]);
        assertEquals("anyType{}", helper.parseSoap1(soap, new String[]{"id", "n"}, "r\\{", "")[0][1]);

        // 3000 bytes, with the cast wrapping values above 127 to negatives, must come back whole
        // and in order.
        byte[] data = new byte[3000];
        for (int i = 0; i < data.length; i++) data[i] = (byte) i;
        assertArrayEquals(data, ServerDataHelper.streamToBytes(new ByteArrayInputStream(data)));
    }
}
