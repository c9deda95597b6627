/*
 * Converts levels to and from XML made of ROOT holding Ground then Queue, each holding Node
 * elements whose S, W, H, A, X and Y attributes carry the shape index, width, height and angle
 * units, and the x and y offsets. Reading and writing keep their parser and serializer in static
 * fields that the helper methods use, so calls must not overlap. write hands the finished text to
 * PapaSDUtility for storage.
 */
package com.brarotra.topple.level;

import android.content.res.XmlResourceParser;
import android.util.Xml;

import com.brarotra.papastacker.serializable.LevelScript;
import com.brarotra.papastacker.serializable.LevelScript.Item;
import com.brarotra.topple.game.PapaSDUtility;
import com.brarotra.topple.game.Utilities;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class LevelXMLUtils {
	private static XmlSerializer serializer;
	private static XmlResourceParser xmlParser;
	
	public static LevelScript read(XmlResourceParser xmlParser) {
		// Kept in a field so the helper methods read from the same stream.
		LevelXMLUtils.xmlParser = xmlParser;
		
		LevelScript levelScript = new LevelScript();
		try {
			// Skips the document start and anything else before the first element.
			while (xmlParser.getEventType() != XmlResourceParser.START_TAG)
				xmlParser.next();
			xmlRequireStartTag("ROOT");

			xmlParser.nextTag();
			xmlRequireStartTag("Ground");
			levelScript.setGround(getScriptItems());
			
			xmlParser.nextTag();
			xmlRequireStartTag("Queue");
			levelScript.setQueue(getScriptItems());
			// The parser is closed only when parsing succeeds.
			xmlParser.close();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return levelScript;
	}

	private static Item[] getScriptItems() throws XmlPullParserException, IOException {
		ArrayList<Item> items = new ArrayList<Item>();
		// The loop ends on the closing Ground or Queue tag, which leaves the parser there so the
		// next nextTag in read reaches the following element.
		while (xmlParser.nextTag() == XmlResourceParser.START_TAG) {
			xmlRequireStartTag("Node");
			Item item = new Item();
			// A missing attribute reads as 0.
			item.shape = Utilities.getShapeFromIndex(xmlParser.getAttributeIntValue(null, "S", 0));
			item.widthUnit = xmlParser.getAttributeIntValue(null, "W", 0);
			item.heightUnit = xmlParser.getAttributeIntValue(null, "H", 0);
			item.angleUnit = xmlParser.getAttributeIntValue(null, "A", 0);
			item.xOffset = xmlParser.getAttributeFloatValue(null, "X", 0);
			item.yOffset = xmlParser.getAttributeFloatValue(null, "Y", 0);
			
			items.add(item);
			xmlParser.nextTag();
		}

		Item[] itemsArray = null;
		// An element with no Node children yields null rather than an empty array; writeGround
		// accepts null.
		if (items.size() > 0) {
			itemsArray = new Item[items.size()];
			items.toArray(itemsArray);
		}
		return itemsArray;
	}

	private static void xmlRequireStartTag(String name) throws XmlPullParserException, IOException {
		// A null namespace matches an element in any namespace.
		xmlParser.require(XmlResourceParser.START_TAG, null, name);
	}

	/**
	 * Returns false when the level could not be written or stored, for example with a null queue.
	 */
	public static boolean write(LevelScript levelScript, String levelName) {
		// A new serializer each call replaces the shared field that the write helpers use.
		serializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		try {
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", true);
			
			// The newline text nodes only lay the output out one element per line.
			serializer.text("\n");
			serializer.startTag("", "ROOT");
			serializer.text("\n");

			writeGround(levelScript.getGround());
			writeQueue(levelScript.getQueue());
			
			serializer.endTag("", "ROOT");
			serializer.endDocument();
			
			return PapaSDUtility.storeLevelInXML(levelName, writer.toString(), true);
		}
		catch (Exception e) {
			return false;
		}
	}

	private static void writeGround(Item[] items) throws IllegalArgumentException, IllegalStateException, IOException {
		serializer.startTag("", "Ground");

		serializer.text("\n");
		if (items != null) {
			for (Item item : items)
				writeNode(item);
		}
		serializer.endTag("", "Ground");
		serializer.text("\n");
	}
	
	private static void writeQueue(Item[] items) throws IllegalArgumentException, IllegalStateException, IOException {
		serializer.startTag("", "Queue");
		
		serializer.text("\n");
		for (Item item : items)
			writeNode(item);
		serializer.endTag("", "Queue");
		
		serializer.text("\n");
	}
	
	private static void writeNode(Item item) throws IllegalArgumentException, IllegalStateException, IOException {
		serializer.startTag("", "Node");

		int shapeIndex = Utilities.getIndexFromShape(item.shape);
		// The shape is written as its index and read back through getShapeFromIndex.
		serializer.attribute("", "S", "" + shapeIndex);
		serializer.attribute("", "W", "" + item.widthUnit);
		serializer.attribute("", "H", "" + item.heightUnit);
		serializer.attribute("", "A", "" + item.angleUnit);
		// Floats are written in Java's string form, so 1.5 becomes "1.5", which
		// getAttributeFloatValue parses on reading.
		serializer.attribute("", "X", "" + item.xOffset);
		serializer.attribute("", "Y", "" + item.yOffset);

		serializer.endTag("", "Node");
		serializer.text("\n");
	}
}
