/*
 * JAXB registry for the stub.object package, used when a context is built from that package name.
 * Each method returns a new, empty Dbschema, Dbtables, Table or Field.
 */
package com.cisco.insight.customreport.parser.dbparser.stub.object;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

	public Dbschema.Dbtables createDbschemaDbtables() {
		return new Dbschema.Dbtables();
	}

	public Dbschema createDbschema() {
		return new Dbschema();
	}

	public Dbschema.Dbtables.Table createDbschemaDbtablesTable() {
		return new Dbschema.Dbtables.Table();
	}

	public Dbschema.Dbtables.Table.Field createDbschemaDbtablesTableField() {
		return new Dbschema.Dbtables.Table.Field();
	}

}
