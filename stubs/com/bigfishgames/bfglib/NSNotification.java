// Stand-in for the Big Fish Games SDK's notification, handed to observers that take one.
package com.bigfishgames.bfglib;

public class NSNotification {
}
