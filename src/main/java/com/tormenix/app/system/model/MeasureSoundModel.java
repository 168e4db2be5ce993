/*
 * Mutable list item holding a name and two flags: one says whether a check mark is shown and one
 * says whether the item is checked. toString prints all three fields.
 */
package com.tormenix.app.system.model;

public class MeasureSoundModel {
    private String name;
    private boolean isShowCheck;
    private boolean isCheck;

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isShowCheck() {
        return isShowCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowCheck(boolean showCheck) {
        isShowCheck = showCheck;
    }

    @Override
    public String toString() {
        return "MeasureSoundModel{" +
                "name='" + name + '\'' +
                ", isShowCheck=" + isShowCheck +
                ", isCheck=" + isCheck +
                '}';
    }


    public MeasureSoundModel(String name, boolean isShowCheck, boolean isCheck){
        this.name = name;
        this.isShowCheck = isShowCheck;
        this.isCheck = isCheck;
    }

    /**
     * Leaves name null and both flags false until the setters run.
     */
    public MeasureSoundModel(){

    }

}
