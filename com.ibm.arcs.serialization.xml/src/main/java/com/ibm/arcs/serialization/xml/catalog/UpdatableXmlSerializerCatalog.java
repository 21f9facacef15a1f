package com.ibm.arcs.serialization.xml.catalog;

/**
 * An updatable XML serializer catalog is an xml serializer catalog that
 * can be updated.  
 * 
 */
public interface UpdatableXmlSerializerCatalog
    extends
        XmlSerializerCatalog,
        XmlSerializerCatalogMaintenance {
    //$JL-WMC$ empty interface
}
