/*
 * Checks the profile pickers the main page opens through its bridge. Each picker shows
 * NumberPicker wheels, which the test turns with MainScreens.turn so their change listeners fire
 * as on a swipe. It then taps 确定 and reads the iosfun(...) script the app sends back to the page.
 */
package com.lantavik.bsszjc_android.main;

import android.widget.EditText;
import android.widget.NumberPicker;

import com.lantavik.bsszjc_android.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The profile pickers that the page asks for; each choice is sent back to the page.
 */
public class PickerTest extends MainScreens {

    @Test
    public void listPickersSendTheChosenCode() {
        start();
        // Position 2 on the sex wheel is sent as code '3'.
        page().sex();
        turn(wheels().get(0), 2);
        assertTrue(host.tap("确定"));
        assertEquals("javascript:iosfun({type:'sex',data:'3'})", js());

        // The grade wheel lists the gradeEnum entries in order, so position 1 sends the second
        // entry's code, G2.
        page().grade("{\"gradeEnum\":[{\"key\":\"一年级\",\"code\":\"G1\"},{\"key\":\"二年级\",\"code\":\"G2\"}]}");
        turn(wheels().get(0), 1);
        host.tap("确定");
        assertEquals("javascript:iosfun({type:'grade',data:'G2'})", js());

        // Confirming without turning the wheel sends the first entry's code.
        page().term("{\"volumeEnum\":[{\"key\":\"上册\",\"code\":\"V1\"},{\"key\":\"下册\",\"code\":\"V2\"}]}");
        host.tap("确定");
        assertEquals("javascript:iosfun({type:'term',data:'V1'})", js());
    }

    /**
     * customTime(20) opens the wheel on value 19, and confirming sends the minutes as 20分钟.
     */
    @Test
    public void minutesPickerOpensOnTheAskedMinutes() {
        start();
        page().customTime(20);
        assertEquals(19, wheels().get(0).getValue());
        host.tap("确定");
        assertEquals("javascript:iosfun({type:'minute',data:'20分钟'})", js());
    }

    /**
     * The step lets the picker show; it has three wheels, and positions 2, 1, 1 pick 南山区 with code
     * 440305 from the list shipped with the app.
     */
    @Test
    public void areaPickerChoosesADistrictOfTheShippedList() {
        start();
        page().area();
        host.step();
        List<NumberPicker> wheels = wheels();
        assertEquals(3, wheels.size());
        turn(wheels.get(0), 2);
        turn(wheels.get(1), 1);
        turn(wheels.get(2), 1);
        host.tap("确定");
        assertEquals("javascript:iosfun({type:'area',data:{areaCode:'440305',areaStr:'南山区'}})", js());
    }

    /**
     * The month wheel's value goes to Calendar.set unchanged, so the expected time also uses month
     * 4. clear() makes it local midnight with zero milliseconds.
     */
    @Test
    public void birthDateIsSentAsEpochMillis() {
        start();
        page().birthDate();
        host.step();
        List<NumberPicker> wheels = wheels();
        turn(wheels.get(0), 2010);
        turn(wheels.get(1), 4);
        turn(wheels.get(2), 9);
        host.tap("确定");
        Calendar expected = Calendar.getInstance();
        expected.clear();
        expected.set(2010, 4, 9);
        assertEquals("javascript:iosfun({type:'birthDate',data:'" + expected.getTimeInMillis() + "'})", js());
    }

    /**
     * Picking the current hour with the day wheel left as it opens is rejected with a toast, and
     * the picker stays open. Day 1 with hour 9 is accepted: the data sends the day and hour values
     * as strings, and the picker closes, so no wheels remain.
     */
    @Test
    public void deadlineTodayMustLieAheadOfThisHour() {
        start();
        page().clickDeadline();
        host.step();
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        turn(wheels().get(1), hour);
        host.tap("确定");
        host.step();
        assertEquals(app.getString(R.string.work_deadline_is_before_cent_time), ShadowToast.getTextOfLatestToast());
        turn(wheels().get(0), 1);
        turn(wheels().get(1), 9);
        host.tap("确定");
        assertEquals("javascript:iosfun({\"type\":\"homeworkDeadline\",\"data\":{\"date\":\"1\",\"time\":\"9\"}})", js());
        assertTrue(wheels().isEmpty());
    }

    /**
     * The name dialog opens with an empty field; confirming sends a JSON call of type name whose
     * text is encoded, checked here against a fixed encoded fragment.
     */
    @Test
    public void nameIsSentInBase64() {
        start();
        page().name("");
        host.step();
        ((EditText) main.findViewById(R.id.name)).setText("小明");
        main.findViewById(R.id.dialog_sure).performClick();
        host.step();
        assertTrue(js(), js().contains("\"type\":\"name\"") && js().contains("5bCP5piO"));
    }
}
