/*
 * Stand-in for the Helpshift SDK's install failure, which no package registry serves.
 * Written from the app's own calls: Core.install declares it.
 */
package com.helpshift.exceptions;

public class InstallException extends Exception {
}
