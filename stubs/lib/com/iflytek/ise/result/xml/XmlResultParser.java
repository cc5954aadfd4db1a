/*
 * Stand-in for iFlytek's result parser (see com.iflytek.ise.result.Result): reads the XML that the
 * speech stand-in answers with into a Result.
 */
package com.iflytek.ise.result.xml;

import android.util.Xml;

import com.iflytek.ise.result.Result;
import com.iflytek.ise.result.entity.Sentence;
import com.iflytek.ise.result.entity.Word;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

public class XmlResultParser {

    /**
     * @return the result, or null when the text is not a result
     */
    public Result parse(String xml) {
        if (xml == null) {
            return null;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            Result result = null;
            Sentence sentence = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                switch (parser.getName()) {
                    case "ise_result":
                        result = new Result();
                        result.time_len = (int) number(parser, "time_len");
                        result.total_score = number(parser, "total_score");
                        result.fluency_score = parser.getAttributeValue(null, "fluency_score");
                        result.accuracy_score = parser.getAttributeValue(null, "accuracy_score");
                        result.integrity_score = parser.getAttributeValue(null, "integrity_score");
                        break;
                    case "sentence":
                        sentence = new Sentence();
                        sentence.content = parser.getAttributeValue(null, "content");
                        result.sentences.add(sentence);
                        break;
                    case "word":
                        Word word = new Word();
                        word.content = parser.getAttributeValue(null, "content");
                        word.dp_message = (int) number(parser, "dp_message");
                        sentence.words.add(word);
                        break;
                    default:
                        break;
                }
            }
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    private static float number(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        return value == null ? 0f : Float.parseFloat(value);
    }
}
