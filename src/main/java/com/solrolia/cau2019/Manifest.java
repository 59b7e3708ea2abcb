/*
 * Holds the app's custom permission names as string constants for use in code.
 */
package com.solrolia.cau2019;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.solrolia.cau2019.permission.C2D_MESSAGE";
        public static final String RECEIVE_ADM_MESSAGE = "com.solrolia.cau2019.permission.RECEIVE_ADM_MESSAGE";
    }
}
