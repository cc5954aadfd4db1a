/*
 * Holds a login reply in three parts: an int code, a message string and a nested DataBean with the
 * user's profile fields. Nothing is validated or derived; each accessor only stores or returns its
 * field. In DataBean some fields have concrete types while many are declared Object. Code that
 * reads the Object ones gets no compile-time type and has to check what they hold before use.
 */
package com.lantavik.bsszjc_android.bean.response_bean;

public class LoginResponseBean {

    /**
     * An int field defaults to 0, so a reply whose code was never set reads as code 0; no range is
     * enforced.
     */
    private int code;
    private String msg;
    /**
     * Stays null until setData is called, so getData can return null and callers must check before
     * reading the profile.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Profile fields returned with the login reply; no field depends on another, and every setter
     * accepts any value, including null for the reference types.
     */
    public static class DataBean {

        /**
         * id and passportId are Strings, stored exactly as set with no format checks.
         */
        private String id;
        private String passportId;
        private String headKey;
        private String userName;
        private String gender;
        /**
         * Typed Object rather than a date or string, so its runtime type must be checked before
         * casting.
         */
        private Object birthday;
        private String schoolId;
        private String gradeVolumeCode;
        private Object gradeVolumeName;
        /**
         * Both are raw longs, copied in and out unchanged; nothing here converts them to a date.
         */
        private long createTime;
        private long updateTime;
        /**
         * Most fields from here down are Object, so a caller expecting a String from getPhone, for
         * example, must test with instanceof before casting.
         */
        private Object headScope;
        private Object schoolData;
        private Object phone;
        private Object headUrl;
        /**
         * gradeCode and volumeCode are Object while gradeVolumeCode above is a String, so the
         * three cannot be used interchangeably without conversion.
         */
        private Object gradeCode;
        private Object gradeName;
        private Object volumeCode;
        private Object volumeName;
        /**
         * cityCode and cityName are separate Object fields; nothing keeps the name in step with
         * the code.
         */
        private Object cityCode;
        private Object cityName;
        /**
         * Primitive int, so it reads as 0 when never set, unlike the Object fields, which read as
         * null.
         */
        private int userScore;
        private Object userNumber;
        private String userSource;
        /**
         * Another raw long, independent of createTime and updateTime; nothing here compares or
         * orders them.
         */
        private long timestamp;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPassportId() {
            return passportId;
        }

        public void setPassportId(String passportId) {
            this.passportId = passportId;
        }

        public String getHeadKey() {
            return headKey;
        }

        public void setHeadKey(String headKey) {
            this.headKey = headKey;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public Object getBirthday() {
            return birthday;
        }

        public void setBirthday(Object birthday) {
            this.birthday = birthday;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        public String getGradeVolumeCode() {
            return gradeVolumeCode;
        }

        public void setGradeVolumeCode(String gradeVolumeCode) {
            this.gradeVolumeCode = gradeVolumeCode;
        }

        public Object getGradeVolumeName() {
            return gradeVolumeName;
        }

        public void setGradeVolumeName(Object gradeVolumeName) {
            this.gradeVolumeName = gradeVolumeName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public Object getHeadScope() {
            return headScope;
        }

        public void setHeadScope(Object headScope) {
            this.headScope = headScope;
        }

        public Object getSchoolData() {
            return schoolData;
        }

        public void setSchoolData(Object schoolData) {
            this.schoolData = schoolData;
        }

        public Object getPhone() {
            return phone;
        }

        public void setPhone(Object phone) {
            this.phone = phone;
        }

        public Object getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(Object headUrl) {
            this.headUrl = headUrl;
        }

        public Object getGradeCode() {
            return gradeCode;
        }

        public void setGradeCode(Object gradeCode) {
            this.gradeCode = gradeCode;
        }

        public Object getGradeName() {
            return gradeName;
        }

        public void setGradeName(Object gradeName) {
            this.gradeName = gradeName;
        }

        public Object getVolumeCode() {
            return volumeCode;
        }

        public void setVolumeCode(Object volumeCode) {
            this.volumeCode = volumeCode;
        }

        public Object getVolumeName() {
            return volumeName;
        }

        public void setVolumeName(Object volumeName) {
            this.volumeName = volumeName;
        }

        public Object getCityCode() {
            return cityCode;
        }

        public void setCityCode(Object cityCode) {
            this.cityCode = cityCode;
        }

        public Object getCityName() {
            return cityName;
        }

        public void setCityName(Object cityName) {
            this.cityName = cityName;
        }

        public int getUserScore() {
            return userScore;
        }

        public void setUserScore(int userScore) {
            this.userScore = userScore;
        }

        public Object getUserNumber() {
            return userNumber;
        }

        public void setUserNumber(Object userNumber) {
            this.userNumber = userNumber;
        }

        public String getUserSource() {
            return userSource;
        }

        public void setUserSource(String userSource) {
            this.userSource = userSource;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }
}
