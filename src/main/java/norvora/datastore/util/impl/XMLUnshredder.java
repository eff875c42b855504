package norvora.datastore.util.impl;

import norvora.datastore.impl.AttributeType;
import norvora.datastore.impl.Entity;
import norvora.datastore.impl.EntityType;
import norvora.util.resources.XMLParserCache;

import java.util.Stack;

import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Class for "unshredding" an entity tree into the XML document representation.
 */
public class XMLUnshredder implements Entity.Visitor {

  /**
   * A Stack that is used to push each XML node onto in order to keep track of
   * which node we are currently visiting
   */
  private Stack<Node> nodeStack = new Stack<Node>();

  /**
   * doc Primary object used for representing the entire document structure.
   */
  private Document doc;

  /**
   * Flag indicating whether to add unique IDs when writing XML
   */
  private boolean addUniqueIds;

  /**
   * Converts the entity into one big XML string.
   *
   * @param entity The entity to output.
   * @return An XML string representation of the entity.
   */
  public static String unshredXML(Entity entity) {

    return unshredXML(entity, false);
  }

  /**
   * Converts the entity into one big XML string.
   *
   * @param entity The entity to output.
   * @param addUniqueIds Flag indicating whether entity unique IDs should be
   *        added to the output document or not.
   * @return An XML string representation of the entity.
   */
  public static String unshredXML(Entity entity, boolean addUniqueIds) {

    // A new unshredder is created on each call because the instance keeps the stack and document
    // while it walks the tree.
    final Document doc = new XMLUnshredder().getDocument(entity, addUniqueIds);

    final DocumentFormatter docFormatter = new DocumentFormatter();

    return docFormatter.serializeDoc(doc);
  }

  /**
   * Builds and returns an XML document based on the given entity.
   *
   * @param entity The entity to build an XML document from.
   * @param addUniqueIds Flag indicating whether entity unique IDs should be
   *        added to the document or not.
   * @return An XML document.
   */
  public Document getDocument(Entity entity, boolean addUniqueIds) {

    // Stored on the instance because visitPre reads it during the traversal.
    this.addUniqueIds = addUniqueIds;

    final DocumentBuilder db = XMLParserCache.getDocumentBuilder();

    doc = db.newDocument();

    // push root node onto stack
    nodeStack.push(doc);

    // The document node is on the stack here, so elements from top-level visits become children of
    // the document itself.
    entity.visitChildren(this);

    return doc;
  }

  @Override
  public boolean visitPre(Entity parent, Entity child) {

    // get the entity type.
    final EntityType et = child.getEntityType();

    // create a new element with the name and add it to the document.
    final Element newElem = doc.createElement(et.getName());

    //if an attribute is in the child add it to the new attribute
    for (final AttributeType at : et.getAttributeTypes()) {
      // Only attributes declared by the entity type and present on the child are copied, in the
      // type's declared order.
      final String name = at.getName();

      if (child.hasAttribute(name)) {
        newElem.setAttribute(name, child.getAttribute(name));
      }
    }

    // add the node to the current node on the stack
    nodeStack.peek().appendChild(newElem);

    // Add entity unique ID
    if (addUniqueIds) {
      // This is set after the type attributes, so it replaces any type attribute that is also
      // named "e-uid".
      newElem.setAttribute("e-uid", String.valueOf(child.getUniqueID()));
    }

    // push the new element onto the stack to allow sub nodes to be added
    // to this node.
    nodeStack.push(newElem);

    return true;
  }

  /**
   * Each pop matches the push in visitPre, so after the traversal only the document node is left
   * on the stack.
   */
  @Override
  public boolean visitPost(Entity parent, Entity child) {
    // pop the first element from the stack as any entity children have now been
    // processed.
    nodeStack.pop();

    return true;
  }
}
