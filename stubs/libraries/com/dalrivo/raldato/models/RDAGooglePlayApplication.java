package com.dalrivo.raldato.models;

/**
 * Stand-in for the maker's other-apps library (stubs/): one of the maker's applications.
 */
public class RDAGooglePlayApplication {

    private String name;
    private String packageName;

    public RDAGooglePlayApplication(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }
}
