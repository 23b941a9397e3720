package com.fendatra.task.cache;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import com.fendatra.task.CallbackRequestTask;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class XmlRequestTask extends CallbackRequestTask<String> {

    /**
     * A new parser is built on every call. The xml string is already decoded, so the encoding only
     * annotates the InputSource.
     */
    public static void parseXml(String xml, DefaultHandler contentHandler, String encoding)
            throws ParserConfigurationException, SAXException, IOException {
        XMLReader xr;
        SAXParserFactory factory = SAXParserFactory.newInstance();
        // Android's parser reports local names by default; others only when namespace aware.
        factory.setNamespaceAware(true);
        SAXParser sp = factory.newSAXParser();
        xr = sp.getXMLReader();
        // External entity resolution is turned off where the parser supports it. Parsers without
        // these features keep their defaults, and parsing still goes ahead.
        try {
            xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXException e) {
            // the parser does not support these features
        }
        xr.setContentHandler(contentHandler);
        InputSource is = new InputSource();
        is.setEncoding(encoding);
        is.setCharacterStream(new StringReader(xml));
        xr.parse(is);
    }
}
