// Stand-in for ksoap2's SoapSerializationEnvelope (ksoap2 is not served by any registry here):
// writes the request as a SOAP 1.1 envelope with headerOut, and reads the answer's result back
// as SoapObjects (complex values), text (simple values) or "anyType{}" (empty values).
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;

import org.kxml2.io.KXmlParser;
import org.kxml2.kdom.Document;
import org.kxml2.kdom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope {

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public Element[] headerOut;
    public boolean dotNet;
    final int version;
    Object bodyOut;
    Object response;
    String fault;

    public SoapSerializationEnvelope(int version) {
        this.version = version;
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The result of the answer; a SOAP fault in the answer is thrown. */
    public Object getResponse() throws IOException {
        if (fault != null) {
            throw new IOException(fault);
        }
        return response;
    }

    public void write(XmlSerializer xml) throws IOException {
        xml.setPrefix("v", ENV);
        xml.startTag(ENV, "Envelope");
        if (headerOut != null) {
            xml.startTag(ENV, "Header");
            for (Element element : headerOut) {
                element.write(xml);
            }
            xml.endTag(ENV, "Header");
        }
        xml.startTag(ENV, "Body");
        SoapObject request = (SoapObject) bodyOut;
        // .NET services expect the properties in the method's namespace.
        String propertyNamespace = dotNet ? request.namespace : "";
        xml.setPrefix(dotNet ? "" : "n0", request.namespace);
        xml.startTag(request.namespace, request.name);
        for (PropertyInfo property : request.properties) {
            xml.startTag(propertyNamespace, property.name);
            if (property.value != null) {
                xml.text(property.value.toString());
            }
            xml.endTag(propertyNamespace, property.name);
        }
        xml.endTag(request.namespace, request.name);
        xml.endTag(ENV, "Body");
        xml.endTag(ENV, "Envelope");
    }

    public void parse(InputStream in) throws IOException, XmlPullParserException {
        KXmlParser parser = new KXmlParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(in, null);
        Document document = new Document();
        document.parse(parser);
        // The answer's Header is not read here. ksoap2 parses it into headerIn.
        Element body = document.getRootElement().getElement(ENV, "Body");
        Element answer = firstElement(body);
        if (answer == null) {
            throw new IOException("SOAP answer has an empty body");
        }
        if ("Fault".equals(answer.getName())) {
            // Only faultstring is kept, as the message of a plain IOException. ksoap2 builds a
            // SoapFault with the fault code, string and detail and throws that instead.
            Element faultString = answer.getElement(null, "faultstring");
            fault = faultString == null ? "SOAP fault" : text(faultString);
            return;
        }
        Element result = firstElement(answer);
        response = result == null ? null : value(result);
    }

    static Element firstElement(Element parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getType(i) == Element.ELEMENT) {
                return parent.getElement(i);
            }
        }
        return null;
    }

    static Object value(Element element) {
        if (firstElement(element) == null) {
            String text = text(element);
            // A simple value comes back as a String here, where ksoap2 hands back a SoapPrimitive.
            return text.isEmpty() ? new SoapObject("", "anyType") : text;
        }
        SoapObject object = new SoapObject(element.getNamespace(), element.getName());
        for (int i = 0; i < element.getChildCount(); i++) {
            if (element.getType(i) == Element.ELEMENT) {
                PropertyInfo property = new PropertyInfo();
                property.setName(element.getElement(i).getName());
                property.setValue(value(element.getElement(i)));
                object.addProperty(property);
            }
        }
        return object;
    }

    static String text(Element element) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < element.getChildCount(); i++) {
            if (element.isText(i)) {
                text.append(element.getText(i));
            }
        }
        return text.toString().trim();
    }
}
