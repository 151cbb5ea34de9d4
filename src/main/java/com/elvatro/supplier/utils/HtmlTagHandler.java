/*
 * Html.fromHtml calls handleTag for each tag it does not know, once when the tag opens and once
 * when it closes. For the configured tag, the opening call records where its text starts in the
 * output and reads the size attribute. The closing call applies an absolute pixel-size span from
 * that start to the current end. startIndex and size carry this state between the two calls, so
 * one handler instance serves one document at a time.
 */
package com.elvatro.supplier.utils;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import org.xml.sax.XMLReader;

import java.lang.reflect.Field;

/**
 * Handles one custom tag for Html.fromHtml, e.g. {@code <myfont size='40px'>万</myfont>}: the
 * text inside gets the pixel size of its size attribute.
 */
public class HtmlTagHandler implements Html.TagHandler {
    private final String tagName;
    private int startIndex;
    private String size;

    public HtmlTagHandler(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // The name is compared without regard to case, so "MYFONT" matches "myfont". Every other
        // unknown tag is ignored.
        if (!tag.equalsIgnoreCase(tagName)) {
            return;
        }
        if (opening) {
            startIndex = output.length();
            size = readAttribute(xmlReader, "size");
        } else if (size != null) {
            // The attribute must be a whole number with an optional px suffix: "40px" becomes 40.
            int px = Integer.parseInt(size.replace("px", "").trim());
            output.setSpan(new AbsoluteSizeSpan(px), startIndex, output.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Html gives a tag handler no attributes, so they are read from the parser's current element.
     * Null when that is not possible.
     */
    private static String readAttribute(XMLReader xmlReader, String name) {
        try {
            // The field names are those of the parser object that Html passes in. Any failure,
            // such as a missing field or a null element, ends in the catch and gives null.
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            org.xml.sax.Attributes atts = (org.xml.sax.Attributes) attsField.get(element);
            return atts.getValue(name);
        } catch (Exception e) {
            return null;
        }
    }
}
