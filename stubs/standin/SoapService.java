// Stand-in for the app's .NET SOAP service (MobileAppServices.asmx at globe.URL), which can't be
// had here: an HTTP server on 127.0.0.1 that reads the method from the request's body and answers
// in the .NET SOAP form (<MethodResponse><MethodResult>...). Login is a plain sign-in stand-in
// that knows the pairs it was started with; GetLicenceId stands in for a licence server and always
// refuses; SetLocationDetail and sendGeneralSMS (an SMS gateway stand-in) keep what they get; the
// lists come from soap-rows.tsv beside it. The UserCredentials header is neither checked nor read.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.kxml2.io.KXmlParser;
import org.kxml2.kdom.Document;
import org.kxml2.kdom.Element;
import org.xmlpull.v1.XmlPullParser;

public class SoapService {

    static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    final HttpServer server;
    final Map<String, String> logins;
    final List<Map<String, String>> locations = new ArrayList<>();
    final List<String[]> messages = new ArrayList<>();
    final List<String[]> rows;

    /** logins: the user id and password pairs that Login accepts. */
    public SoapService(Map<String, String> logins) throws IOException {
        this.logins = logins;
        rows = JsonBackend.readRows("soap-rows.tsv");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                SoapService.this.handle(exchange);
            }
        });
        server.start();
    }

    /** The address that globe.URL points at. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/MobileAppServices.asmx";
    }

    public void stop() {
        server.stop(0);
    }

    synchronized void handle(HttpExchange exchange) throws IOException {
        String method = "";
        String answer;
        int code = 200;
        try {
            KXmlParser parser = new KXmlParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(exchange.getRequestBody(), "UTF-8");
            Document document = new Document();
            document.parse(parser);
            Element call = first(document.getRootElement().getElement(ENV, "Body"));
            method = call.getName();
            Map<String, String> p = new HashMap<>();
            for (int i = 0; i < call.getChildCount(); i++) {
                if (call.getType(i) == Element.ELEMENT) {
                    p.put(call.getElement(i).getName(), text(call.getElement(i)));
                }
            }
            answer = "<" + method + "Response xmlns=\"" + call.getNamespace() + "\"><" + method + "Result>"
                    + answer(method, p) + "</" + method + "Result></" + method + "Response>";
        } catch (Exception e) {
            code = 500;
            answer = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + escape(method + ": " + e.getMessage())
                    + "</faultstring></soap:Fault>";
        }
        byte[] body = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body>"
                + answer + "</soap:Body></soap:Envelope>").getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    String answer(String method, Map<String, String> p) {
        switch (method) {
            case "Login":
                return String.valueOf(p.get("pwd").equals(logins.get(p.get("userId"))));
            case "GetLicenceId":
                return "0,Licence refused";
            case "SetLocationDetail":
                if (p.get("Latitude").isEmpty() || p.get("longitude").isEmpty()) {
                    return "#Stop";
                }
                locations.add(p);
                return "Location saved";
            case "sendGeneralSMS":
                messages.add(new String[]{p.get("mobileNumber"), p.get("SMSCode")});
                return escape(p.get("mobileNumber"));
            default:
                StringBuilder result = new StringBuilder();
                boolean known = false;
                for (String[] row : rows) {
                    if (!row[0].equals(method)) {
                        continue;
                    }
                    known = true;
                    String[] key = row[1].split("=", 2);
                    if (!row[1].isEmpty() && !key[1].equals(p.get(key[0]))) {
                        continue;
                    }
                    result.append('<').append(row[2]).append('>');
                    for (String field : row[3].split(";")) {
                        String[] nameValue = field.split("=", 2);
                        result.append('<').append(nameValue[0]).append('>').append(escape(nameValue[1]))
                                .append("</").append(nameValue[0]).append('>');
                    }
                    result.append("</").append(row[2]).append('>');
                }
                if (!known) {
                    throw new IllegalArgumentException("no such method");
                }
                return result.toString();
        }
    }

    static Element first(Element parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getType(i) == Element.ELEMENT) {
                return parent.getElement(i);
            }
        }
        throw new IllegalArgumentException("empty body");
    }

    static String text(Element element) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < element.getChildCount(); i++) {
            if (element.isText(i)) {
                text.append(element.getText(i));
            }
        }
        return text.toString();
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
