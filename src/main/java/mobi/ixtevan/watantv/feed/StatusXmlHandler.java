/*
 * Collects the text of the status, message, timeout and android elements from an XML reply as each
 * element closes. Tag names are matched without regard to case.
 */
package mobi.ixtevan.watantv.feed;

import org.xml.sax.Attributes;

import com.fendatra.http.SaxResponseHandler;

public class StatusXmlHandler extends SaxResponseHandler
{
    private String status  = "";
    private String message = "";
    private String timeout = "";
    private String android = "";

    /**
     * Returns an empty string until an android element has closed.
     */
    public String getAndroid()
    {
        return android;
    }

    @Override
    public void onStartElement(String uri, String localName, String qName, Attributes attributes)
    {
    }

    @Override
    public void onEndElement(String uri, String localName, String qName)
    {
        // Each closing element stores the text that getText returns at that point. A repeated
        // element overwrites the earlier text, and elements with other names are ignored.
        if (localName.equalsIgnoreCase("status"))
            status = getText();
        else if (localName.equalsIgnoreCase("message"))
            message = getText();
        else if (localName.equalsIgnoreCase("timeout"))
            timeout = getText();
        else if (localName.equalsIgnoreCase("android"))
            android = getText();
    }
}
