/*
 * Holds a reminder's hour and minute and converts times between 24-hour and 12-hour text. The
 * conversions zero-pad single-digit minutes and some single-digit hours. String inputs must be
 * colon-separated numbers; otherwise Integer.parseInt or array indexing throws.
 */
package com.tormenix.app.system.model;

public class WeighRemindModel {
    public int hour;    //某某时
    public int minute;    //某某分
    public String time;
    public boolean remind; //是否已经提醒

    /**
     * Adds 12 to the hour when pm is set and leaves the hour unpadded in that branch, so (3, 5,
     * true) gives "15:05" and (3, 5, false) gives "03:05". The parameter hour shadows the field,
     * and the field stays unchanged.
     */
    public String get24HourTime(int hour,int minute,boolean pm) {
        // 计算小时数
        if (pm) {
            hour += 12;
            if (minute > 9) {
                return  hour + ":" + minute;
            } else {
                return  hour + ":" + "0" + minute;
            }
        } else {
            if (hour > 9) {
                if (minute > 9) {
                    return hour + ":" + minute;
                } else {
                    return hour + ":" + "0" + minute;
                }
            } else {
                if (minute > 9) {
                    return  "0"+hour + ":" + minute;
                } else {
                    return "0"+hour + ":" + "0" + minute;
                }
            }
        }
    }

    public String getTime(){
        // Pads each field below 10 with a leading zero, so hour 7 and minute 30 give "07:30".
        return (hour > 9 ? hour : "0" + hour) + ":" + (minute > 9 ? minute : "0" + minute);
    }

    public String get12HourTime() {
       return get12HourTime(hour,minute);
    }
    /**
     * Drops the two-character suffix, splits on the colon and reduces the hour modulo 12 before
     * passing pm on. For example, "12:15 PM" gives hour 0, then 12, so the result is "12:15",
     * while "12:15 AM" gives "00:15". Text without AM or PM is returned unchanged.
     */
    public String get24HourTimeFrom12TimeStr(String tomeStr){

        if(tomeStr.contains("PM") || tomeStr.contains("AM")){
            boolean pm = tomeStr.contains("PM");
            tomeStr = tomeStr.substring(0,tomeStr.length()-2);
            String [] split = tomeStr.trim().split(":");
            int hour = Integer.parseInt(split[0]) % 12;
            int minute = Integer.parseInt(split[1]);
            return get24HourTime(hour,minute,pm);
        }
        return tomeStr;
    }
    public String get12HourTimeFromTimeStr(String tomeStr){
        String [] split = tomeStr.split(":");
        int hour = Integer.parseInt(split[0]);
        int minute = Integer.parseInt(split[1]);
        return get12HourTime(hour,minute);
    }

    /**
     * Hours 10 to 12 stay as they are. Hours 13 to 21 lose 12 and get a leading zero, hours 22 and
     * above lose 12 without padding, and lower hours are padded below 10. For example, 14:05 gives
     * "02:05", 23:40 gives "11:40" and 9:07 gives "09:07". No AM or PM marker is added.
     */
    public String get12HourTime(int hour, int minute) {
        // 计算小时数
        if (hour > 9 && hour < 13) {
            if (minute > 9) {
                return  hour + ":" + minute;
            } else {
                return  hour + ":" + "0" + minute;
            }
        } else if (hour >= 13 && hour < 22) {
            hour -= 12;
            if (minute > 9) {
                return "0"+hour + ":" + minute;
            } else {
                return "0"+hour + ":" + "0" + minute;
            }
        } else if (hour >= 22) {
            hour -= 12;
            if (minute > 9) {
                return  hour + ":" + minute;
            } else {
                return  hour + ":" + "0" + minute;
            }
        } else {
            if (hour > 9) {
                if (minute > 9) {
                    return hour + ":" + minute;
                } else {
                    return hour + ":" + "0" + minute;
                }
            } else {
                if (minute > 9) {
                    return  "0"+hour + ":" + minute;
                } else {
                    return "0"+hour + ":" + "0" + minute;
                }
            }

        }
    }
}
