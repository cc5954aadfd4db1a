/*
 * Groups three record objects into one holder: one each for link, spell and speak. The three
 * nested classes declare the same six fields and accessors but share no common type. Code that
 * handles all three has to treat each one separately, and a field added to one class does not
 * appear in the others. Nothing here is computed: every getter returns the stored reference, and
 * every field starts as null until its setter is called.
 */
package com.lantavik.bsszjc_android.bean;

public class RecordBean {

    /**
     * Each of these three references stays null until its own setter runs, and they are set
     * independently of one another.
     */
    private LinkRecordBean link_record;
    private SpellRecordBean spell_record;
    private SpeakRecordBean speak_record;

    public LinkRecordBean getLink_record() {
        return link_record;
    }

    public void setLink_record(LinkRecordBean link_record) {
        this.link_record = link_record;
    }

    public SpellRecordBean getSpell_record() {
        return spell_record;
    }

    public void setSpell_record(SpellRecordBean spell_record) {
        this.spell_record = spell_record;
    }

    public SpeakRecordBean getSpeak_record() {
        return speak_record;
    }

    public void setSpeak_record(SpeakRecordBean speak_record) {
        this.speak_record = speak_record;
    }

    /**
     * Same shape as SpellRecordBean and SpeakRecordBean but a separate class, so an instance of
     * one cannot be passed where another is expected.
     */
    public static class LinkRecordBean {

        /**
         * The first five fields are all Strings, stored and returned exactly as set, with no
         * parsing or checks.
         */
        private String bookId;
        private String searchId;
        private String grade;
        private String goodsId;
        private String unitType;
        /**
         * Declared as Object, so it can hold any value; callers must check its runtime type before
         * casting.
         */
        private Object itemVC;

        public String getBookId() {
            return bookId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public String getSearchId() {
            return searchId;
        }

        public void setSearchId(String searchId) {
            this.searchId = searchId;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getUnitType() {
            return unitType;
        }

        public void setUnitType(String unitType) {
            this.unitType = unitType;
        }

        public Object getItemVC() {
            return itemVC;
        }

        public void setItemVC(Object itemVC) {
            this.itemVC = itemVC;
        }
    }

    /**
     * Mirrors LinkRecordBean field for field; a change to either layout has to be repeated by hand
     * in the other.
     */
    public static class SpellRecordBean {

        private String bookId;
        private String searchId;
        private String grade;
        private String goodsId;
        private String unitType;
        /**
         * Typed Object like its counterpart in LinkRecordBean, so the same runtime type checks
         * apply.
         */
        private Object itemVC;

        public String getBookId() {
            return bookId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public String getSearchId() {
            return searchId;
        }

        public void setSearchId(String searchId) {
            this.searchId = searchId;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getUnitType() {
            return unitType;
        }

        public void setUnitType(String unitType) {
            this.unitType = unitType;
        }

        public Object getItemVC() {
            return itemVC;
        }

        public void setItemVC(Object itemVC) {
            this.itemVC = itemVC;
        }
    }

    /**
     * Third copy of the same six-field layout, used for the speak record.
     */
    public static class SpeakRecordBean {

        private String bookId;
        private String searchId;
        private String grade;
        private String goodsId;
        private String unitType;
        /**
         * Also typed Object; a null here cannot be told apart from a value that was never set.
         */
        private Object itemVC;

        public String getBookId() {
            return bookId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public String getSearchId() {
            return searchId;
        }

        public void setSearchId(String searchId) {
            this.searchId = searchId;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getUnitType() {
            return unitType;
        }

        public void setUnitType(String unitType) {
            this.unitType = unitType;
        }

        public Object getItemVC() {
            return itemVC;
        }

        public void setItemVC(Object itemVC) {
            this.itemVC = itemVC;
        }
    }
}
