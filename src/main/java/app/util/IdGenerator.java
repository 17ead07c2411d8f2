/*
 * Makes UUIDs by MD5-hashing localIp, a timestamp and a random long. It then overwrites the last
 * six bytes with the day count and a scaled time of day taken from that timestamp. newId uses the
 * current time; emptyId returns a cached all-zero UUID.
 */
package app.util;

import android.annotation.SuppressLint;
import android.util.Log;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Date;
import java.util.Random;
import java.util.UUID;

public final class IdGenerator {
    /**
     * Seeded once from SecureRandom when the class loads; every ID draws its random part from it.
     */
    public static Random random = new Random(new SecureRandom().nextLong());
    /**
     * Used only as part of the hashed input.
     */
    public static String localIp = "127.0.0.1";
    public static UUID emptyGuid;

    /**
     * GUID 为空值
     * @return UUID "00000000-0000-0000-0000-000000000000"
     */
    public static UUID emptyId() {
        if (emptyGuid == null) {
            emptyGuid = UUID.fromString("00000000-0000-0000-0000-000000000000");
        }

        return emptyGuid;
    }

    /**
     * 生成新的GUID
     * @return java.util.UUID
     */
    public static UUID newId() {
        return generateGuid(new Date());
    }

    /**
     * 使用时间戳, 生成新的GUID
     * @param value
     * @return java.util.UUID
     */
    @SuppressLint({"DefaultLocale" })
    public static UUID generateGuid(Date value) {
        MessageDigest md = null;
        StringBuffer sb = new StringBuffer(128);
        String guidString = null;
        UUID guid = null;

        try {
            md = java.security.MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException ex) {
            Log.e("GuidHelper", ex.toString());
        }

        try {
            long timeValue = value.getTime();
            long randomNumber = random.nextLong();
            String toBeHashed = sb.append(IdGenerator.localIp).append(":")
                    .append(Long.toString(timeValue)).append(":")
                    .append(Long.toString(randomNumber)).toString();

            md.update(toBeHashed.getBytes());
            byte[] hash = md.digest();

            // Writes two hex digits per byte, padding values below 0x10 with a leading zero (0x0A
            // gives "0a"). The 16-byte digest therefore always yields 32 characters.
            StringBuffer hexhash = new StringBuffer(32);
            for (int i = 0; i < hash.length; i++) {
                int hexADigit = 0xFF & hash[i];
                if (hexADigit < 0x10) {
                    hexhash.append('0');
                }

                hexhash.append(Integer.toHexString(hexADigit));
            }

            guidString = hexhash.toString().toUpperCase();

            // create a guid
            sb = new StringBuffer(64);
            // Splits the 32 hex characters into the 8-4-4-4-12 groups that UUID.fromString
            // expects.
            sb.append(guidString.substring(0, 8)).append("-").append(
                    guidString.substring(8, 12)).append("-").append(
                            guidString.substring(12, 16)).append("-").append(
                                    guidString.substring(16, 20)).append("-").append(
                                            guidString.substring(20));

            String strGuid = sb.toString();
            guid = UUID.fromString(strGuid);
        } catch (Exception ex) {
            Log.e("GuidHelper", ex.toString());
        }

        // Turns the UUID back into 16 big-endian bytes (ByteBuffer's default order) so its tail
        // can be overwritten.
        byte[] guidBytes = new byte[16];

        ByteBuffer buffer = ByteBuffer.wrap(guidBytes);

        buffer.putLong(guid.getMostSignificantBits());
        buffer.putLong(guid.getLeastSignificantBits());

        byte[] bytes = buffer.array();

        // Get the time span in milliseconds
        Date dt = new Date(0, 1, 1);
        // The deprecated Date(int, int, int) counts years from 1900 and months from zero, in local
        // time.
        long timeSpan = value.getTime() - dt.getTime();

        // Get the total number of days in the time span and convert to
        // byte array
        long totalDays = timeSpan / (24 * 60 * 60 * 1000);

        long totalMilliSeconds = timeSpan % (24 * 60 * 60 * 1000);
        // The largest remainder, 86,399,999, divided by 3.333333 is about 25,920,002, which fits
        // in the four bytes copied below.
        long totalShortYears = (long)(totalMilliSeconds / 3.333333);


        byte[] daysByte = app.db.DbHelper.longToBytes(totalDays);
        byte[] milliSecondsBytes = app.db.DbHelper.longToBytes(totalShortYears);

        // 把天数和毫秒数写入字节数组末尾
        java.lang.System.arraycopy(daysByte, 6, bytes, bytes.length - 6, 2);
        java.lang.System.arraycopy(milliSecondsBytes, 4, bytes,
                bytes.length - 4, 4);

        // Build new GUID
        buffer = ByteBuffer.wrap(bytes);

        long firstLong = buffer.getLong();
        long secondLong = buffer.getLong();

        UUID uuid = new UUID(firstLong, secondLong);

        return uuid;
    }
}
