/*
 * Builds a request signature. Phone, code type, business type and timestamp are joined into a
 * query-like string with a salt suffix, hashed with MD5, and written as 32 upper-case hex
 * characters. Field names and their order are part of the hashed text, so changing either changes
 * every signature.
 */
package com.lantavik.bsszjc_android.util;

import android.text.TextUtils;

import java.security.MessageDigest;

public class SignUtils {
    private SignUtils() {
    }

    /**
     * 创建签名
     *
     * @param phone        手机号
     * @param codeType     验证码类型
     * @param businessType 业务线
     * @param timestamp    时间戳
     * @return 签名结果字符串
     */
    public static String createSignString(String phone, String codeType, String businessType, long timestamp) {
        // Null and empty inputs are treated alike. For example, phone "138", codeType "1", a null
        // businessType and timestamp 5 give
        // "phone=138&code_type=1&business_type=&timestamp=5&salt=..." before hashing.
        phone = TextUtils.isEmpty(phone) ? "" : phone;
        codeType = TextUtils.isEmpty(codeType) ? "" : codeType;
        businessType = TextUtils.isEmpty(businessType) ? "" : businessType;

        String signString = "phone=" + phone + "&code_type=" + codeType + "&business_type=" + businessType

                + "&timestamp=" + timestamp + "&salt=SMS_SALT_PLACEHOLDER";
        return md5Hex(signString);
    }

    private static String md5Hex(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] messageDigest = digest.digest(s.getBytes("utf-8"));
            String ret = bytesToHex(messageDigest);
            return ret.toUpperCase();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static String bytesToHex(byte[] bytes) {
        char[] HEX_CHAR_TABLE = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        final StringBuilder hexString = new StringBuilder(2 * bytes.length);
        for (byte b : bytes) {
            // The mask removes sign extension. Byte 0xAB is -85, b >> 4 gives -6, and & 0xf turns
            // that into 10, which indexes 'A'; the low nibble gives 'B'.
            int index1 = (b >> 4) & 0xf;
            hexString.append(HEX_CHAR_TABLE[index1]);
            int index2 = b & 0xf;
            hexString.append(HEX_CHAR_TABLE[index2]);
        }
        return hexString.toString();
    }
}
