/*
 * Carries one module-list entry as plain getters and setters with no validation: key, title, sort
 * order, icon resource id, optional content and the full class names of its fragment and activity.
 * Callers either pass most fields to the seven-argument constructor or, as CustomModuleLoader
 * does, start from the empty constructor and call setters. Implementing Serializable lets
 * instances go through Java serialization, which needs every field type to be serializable, as
 * String and int are.
 */
package com.ixdelin.mobile.appmaker.models;

import java.io.Serializable;

public class Module implements Serializable {

    private String module;

    private String fragmentClassFullName;

    private String activityClassFullName;

    private String tag;

    private String title;

    private int drawableResID;

    private int order;

    /**
     * The only field the seven-argument constructor skips, so it stays null there until setContent
     * runs.
     */
    private String content;

    public Module() {

    }

    /**
     * Arguments do not follow field order: order comes second and drawableResID last, so swapping
     * two String arguments still compiles.
     */
    public Module(String module, int order, String fragmentClassFullName, String activityClassFullName, String tag, String title, int drawableResID) {
        this.module = module;
        this.fragmentClassFullName = fragmentClassFullName;
        this.activityClassFullName = activityClassFullName;
        this.tag = tag;
        this.title = title;
        this.drawableResID = drawableResID;
        this.order = order;
    }

    public String getActivityClassFullName() {
        return activityClassFullName;
    }

    public String getContent() {
        return content;
    }

    public int getDrawableResID() {
        return drawableResID;
    }

    public String getFragmentClassFullName() {
        return fragmentClassFullName;
    }

    public String getModule() {
        return module;
    }

    public int getOrder() {
        return order;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public void setActivityClassFullName(String activityClassFullName) {
        this.activityClassFullName = activityClassFullName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDrawableResID(int drawableResID) {
        this.drawableResID = drawableResID;
    }

    public void setFragmentClassFullName(String fragmentClassFullName) {
        this.fragmentClassFullName = fragmentClassFullName;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Lists every field, printing null fields as the text null.
     */
    @Override
    public String toString() {
        return "Module{" +
                "activityClassFullName='" + activityClassFullName + '\'' +
                ", module='" + module + '\'' +
                ", fragmentClassFullName='" + fragmentClassFullName + '\'' +
                ", tag='" + tag + '\'' +
                ", title='" + title + '\'' +
                ", drawableResID=" + drawableResID +
                ", order=" + order +
                ", content='" + content + '\'' +
                '}';
    }
}
