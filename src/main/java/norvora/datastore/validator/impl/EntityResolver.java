/*
 * Bridges Xerces XNI and SAX entity and error callbacks to a subclass-supplied Reader, so schemas
 * are loaded by name rather than fetched by URL. XNI lookups take the resource's namespace, or
 * else its literal system ID, as the schema name; SAX lookups use the system ID. Every error and
 * warning callback rethrows the exception it receives, so any reported problem stops parsing.
 */
package norvora.datastore.validator.impl;

import norvora.datastore.impl.DatastoreRuntimeException;
import norvora.datastore.message.DATASTORE;

import java.io.IOException;
import java.io.Reader;

import org.apache.xerces.xni.XMLResourceIdentifier;
import org.apache.xerces.xni.parser.XMLEntityResolver;
import org.apache.xerces.xni.parser.XMLErrorHandler;
import org.apache.xerces.xni.parser.XMLInputSource;
import org.apache.xerces.xni.parser.XMLParseException;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public abstract class EntityResolver implements org.xml.sax.EntityResolver,
  ErrorHandler, XMLEntityResolver, XMLErrorHandler {

  // Supplies the schema text for the given schema name.
  public abstract Reader getReader(String schemaName) throws IOException;

  @Override
  public XMLInputSource resolveEntity(XMLResourceIdentifier rsrcID)
  throws IOException {
    return resolveEntity(rsrcID.getNamespace(), rsrcID.getPublicId(),
      rsrcID.getLiteralSystemId());
  }

  public XMLInputSource resolveEntity(String rsrcName, String publicID,
    String systemID) throws IOException {

    // The namespace wins over the system ID, and publicID is never consulted in choosing the name.
    String schemaName;    
    
    // Rsrc - namespace
    if (rsrcName != null) {
      schemaName = rsrcName;
      
    // Sys - relative URI  
    } else if (systemID != null) {
      schemaName = systemID;
      
    } else {
    // With neither a namespace nor a system ID there is nothing to look up, so this fails instead
    // of returning null.
    throw new DatastoreRuntimeException(DATASTORE.RUN_NO_SCHEMA);
    }

    Reader xmlReader = getReader(schemaName);
    // The schema name serves as both public and system ID; the base system ID and encoding are
    // null, so the parser reads characters from xmlReader.
    XMLInputSource inputSource = new XMLInputSource(schemaName, schemaName,
      null, xmlReader, null);
    return inputSource;
  }

  public XMLInputSource resolveEntity(String schemaName) throws IOException {
    // Treats the name as a namespace, so it resolves exactly that name.
    return resolveEntity(schemaName, null, null);
  }

  @Override
  public InputSource resolveEntity(String publicId, String systemId)
  throws SAXException, IOException {

    // publicId is ignored, and a null systemId goes straight to getReader.
    return new InputSource(getReader(systemId));
  }
  
  @Override
  public void error(String domain, String key, XMLParseException exception) {
    throw exception;
  }

  @Override
  public void fatalError(String domain, String key, XMLParseException exception) {
    throw exception;
  }

  @Override
  public void warning(String domain, String key, XMLParseException exception) {
    // Warnings are rethrown like errors, so even a warning aborts parsing.
    throw exception;
  }

  @Override
  public void error(SAXParseException e) throws SAXParseException {
    throw e;
  }

  @Override
  public void fatalError(SAXParseException e) throws SAXParseException {
    throw e;
  }

  @Override
  public void warning(SAXParseException e) throws SAXParseException {
    throw e;
  }
}
