package com.garlevel.adssdk;

import java.util.LinkedList;

/**
 * First in, first out. Network threads add while the game thread takes, so every method is
 * synchronized. dequeue gives null when the queue is empty.
 */
public class Queue<T> {
    private final LinkedList<T> items = new LinkedList<T>();

    public Queue() {
    }

    public synchronized void enqueue(T item) {
        items.addLast(item);
    }

    public synchronized T dequeue() {
        return items.isEmpty() ? null : items.removeFirst();
    }

    public synchronized boolean isEmpty() {
        return items.isEmpty();
    }

    public synchronized int size() {
        return items.size();
    }

    public synchronized void clear() {
        items.clear();
    }
}
