package com.garlevel.adssdk;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * XML helpers for the house-ad configuration. Paths are XPath relative to the node given, e.g.
 * "a/f" on a document selects element f under the root element a.
 */
public class XmlUtil {

    public static Document getXmlDocument(byte[] data) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(data));
    }

    /**
     * The first node on the path, or null when there is none.
     */
    public static Node selectSingleNode(Node node, String xpath) {
        if (node == null) {
            return null;
        }
        try {
            return (Node) XPathFactory.newInstance().newXPath().evaluate(xpath, node, XPathConstants.NODE);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Every node on the path, in document order; an empty array when there is none.
     */
    public static Node[] selectNodes(Node node, String xpath) {
        if (node == null) {
            return new Node[0];
        }
        try {
            NodeList list = (NodeList) XPathFactory.newInstance().newXPath().evaluate(xpath, node, XPathConstants.NODESET);
            Node[] nodes = new Node[list.getLength()];
            for (int i = 0; i < nodes.length; i++) {
                nodes[i] = list.item(i);
            }
            return nodes;
        } catch (Exception e) {
            return new Node[0];
        }
    }

    /**
     * The text inside the node, or null for no node.
     */
    public static String getNodeText(Node node) {
        if (node == null) {
            return null;
        }
        return node.getTextContent();
    }

    public static boolean isExist(Node node, String xpath) {
        return selectSingleNode(node, xpath) != null;
    }

    public static ArrayList<Attribute> getAttributes(Node node) {
        ArrayList<Attribute> list = new ArrayList<Attribute>();
        NamedNodeMap map = node.getAttributes();
        if (map != null) {
            for (int i = 0; i < map.getLength(); i++) {
                Node attribute = map.item(i);
                list.add(new Attribute(attribute.getNodeName(), attribute.getNodeValue()));
            }
        }
        return list;
    }
}
