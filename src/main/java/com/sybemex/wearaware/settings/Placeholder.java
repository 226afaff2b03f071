/*
 * Empty package-private class with no fields or methods.
 */
package com.sybemex.wearaware.settings;

class Placeholder {
}
