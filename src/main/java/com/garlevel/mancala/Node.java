package com.garlevel.mancala;

/**
 * A position in the computer players' search tree: its board, its depth below the root, the value
 * the search gives it, its parent and one child for each move 0..5 (null where none is made).
 */
public class Node {

	private BoardState board;
	private int depth;
	private int value;
	private Node parent;
	private Node[] children = new Node[6];

	public Node(BoardState board, int depth) {
		this.board = board;
		this.depth = depth;
	}

	public BoardState getBoard() {
		return board;
	}

	public int getDepth() {
		return depth;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public Node getParent() {
		return parent;
	}

	public void setParent(Node parent) {
		this.parent = parent;
	}

	public Node getChild(int move) {
		return children[move];
	}

	public void setChild(Node child, int move) {
		children[move] = child;
	}

	public void deleteChild(int move) {
		children[move] = null;
	}
}
