/*
 * A SAX handler that fills one ResultInfos from an XML reply. startDocument creates the object.
 * startElement empties the shared text buffer and records the current element name, and endElement
 * clears that name. characters copies the text of the known elements into the matching setters,
 * and getResult returns the filled object once parsing has finished.
 */
package com.org.wohome.video.library.analysis.sax;

import com.org.wohome.video.library.data.entity.ResultInfos;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX解析，xml转换为实体
 *
 */
public class SaxDoc_ResultInfos extends DefaultHandler {
    private ResultInfos resultInfos = null;
    /**
     * Shared text buffer. It holds only the current element's text, because every startElement
     * empties it.
     */
    StringBuffer sb = new StringBuffer();
    private String tagname;

    public SaxDoc_ResultInfos() {
        super();
    }

    @Override
    public void startDocument() throws SAXException {
        resultInfos = new ResultInfos();
        super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        // Emptying the buffer here keeps one element's text out of the next. For example,
        // <returnInfoTitle>A</returnInfoTitle><returnInfoContent>B</returnInfoContent> gives title
        // A and content B, not AB.
        sb.delete(0, sb.length());
        tagname = localName;
        super.startElement(uri, localName, qName, attributes);
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        // Clearing the name stops the text between elements, such as line breaks, from being
        // stored under the element that just closed.
        tagname = "";
        super.endElement(uri, localName, qName);
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        if (tagname != "") {
            // A parser may deliver one element's text in several chunks. Each chunk is appended
            // and the setter is called again with all the text so far, so the last call holds the
            // full value.
            if (tagname.equals("returnInfoTitle")) {
                sb.append(ch, start, length);
                if (sb != null) {
                    resultInfos.setReturnInfoTitle(sb.toString());
                }
            } else if (tagname.equals("returnInfoContent")) {
                sb.append(ch, start, length);
                if (sb != null) {
                    resultInfos.setReturnInfoContent(sb.toString());
                }
			} else if (tagname.equals("returnInfoMessage")) {
                sb.append(ch, start, length);
                if (sb != null) {
                    resultInfos.setReturnInfoMessage(sb.toString());
                }
			} else if (tagname.equals("errorTitle")) {
                sb.append(ch, start, length);
                if (sb != null) {
                    resultInfos.setReturnInfoTitle(sb.toString());
                }
			} else if (tagname.equals("errorContent")) {
                sb.append(ch, start, length);
                if (sb != null) {
                    resultInfos.setReturnInfoContent(sb.toString());
                }
			} else if (tagname.equals("returnInfoContentPrompt")) {
                sb.append(ch, start, length);
                if (sb != null) {
                    resultInfos.setReturnInfoContentPrompt(sb.toString());
                }
			}
        }
        super.characters(ch, start, length);
    }

    /**
     * Returns null until a document has been parsed. Each new parse replaces the object, so keep
     * the returned reference if it is needed afterwards.
     */
    public ResultInfos getResult() {
        return resultInfos;
    }
}
