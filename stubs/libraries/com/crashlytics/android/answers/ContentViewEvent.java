package com.crashlytics.android.answers;

/**
 * Stand-in for Fabric's Answers (stubs/): a screen view.
 */
public class ContentViewEvent {

    private String contentName;

    public ContentViewEvent putContentName(String contentName) {
        this.contentName = contentName;
        return this;
    }

    @Override
    public String toString() {
        return "ContentViewEvent{contentName='" + contentName + "'}";
    }
}
