/*
 * Bundles a level script with its uploader's id, name and comments so they serialize as one
 * object.
 */
package com.brarotra.papastacker.serializable;

import java.io.Serializable;

public class LevelPack implements Serializable {

    public LevelScript levelScript;

    public String userId;

    public String userName;

    public String comments = "";
}
