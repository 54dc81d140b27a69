// Stand-in for the Big Fish Games SDK's notification center: it keeps observers, and posting a
// name calls each observer's public method of the given name, with the NSNotification where it takes one.
package com.bigfishgames.bfglib;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class NSNotificationCenter {

	private static final NSNotificationCenter defaultCenter = new NSNotificationCenter();

	private record Observer(Object target, String methodName, String name) {}

	private final List<Observer> observers = new ArrayList<Observer>();

	public static NSNotificationCenter defaultCenter() {
		return defaultCenter;
	}

	public void addObserver(Object observer, String methodName, String name, Object sender) {
		observers.add(new Observer(observer, methodName, name));
	}

	void postNotification(String name) {
		NSNotification notification = new NSNotification();
		for (Observer observer : new ArrayList<Observer>(observers)) {
			if (!observer.name().equals(name))
				continue;
			for (Method method : observer.target().getClass().getMethods()) {
				if (!method.getName().equals(observer.methodName()))
					continue;
				try {
					if (method.getParameterCount() == 1)
						method.invoke(observer.target(), notification);
					else
						method.invoke(observer.target());
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}
		}
	}
}
