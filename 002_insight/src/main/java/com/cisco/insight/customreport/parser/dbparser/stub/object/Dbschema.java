package com.cisco.insight.customreport.parser.dbparser.stub.object;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root of the schema document. The nesting is dbschema, then dbtables, then table, then field.
 * Field access binds the fields directly.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "dbtables" })
@XmlRootElement(name = "dbschema")
public class Dbschema {

	// required only marks the element in the mapping. The getter returns whatever the unmarshaller
	// set, which is null when the element is absent.
	@XmlElement(required = true)
	protected Dbschema.Dbtables dbtables;

	public Dbschema.Dbtables getDbtables() {
		return dbtables;
	}

	public void setDbtables(Dbschema.Dbtables value) {
		this.dbtables = value;
	}

	// Holds the list of tables plus an optional version attribute, which is null when absent.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "table" })
	public static class Dbtables {

		protected List<Dbschema.Dbtables.Table> table;
		@XmlAttribute
		protected String version;

		/**
		 * Gets the value of the table property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a
		 * snapshot. Therefore any modification you make to the returned list
		 * will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the table property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getTable().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link Dbschema.Dbtables.Table }
		 * 
		 * 
		 */
		public List<Dbschema.Dbtables.Table> getTable() {
			if (table == null) {
				table = new ArrayList<Dbschema.Dbtables.Table>();
			}
			return this.table;
		}

		/**
		 * Gets the value of the version property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getVersion() {
			return version;
		}

		/**
		 * Sets the value of the version property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setVersion(String value) {
			this.version = value;
		}

		// One table element: its label, an optional selected flag and its ordered field children.
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "field" })
		public static class Table {

			protected List<Dbschema.Dbtables.Table.Field> field;
			@XmlAttribute
			protected String label;
			@XmlAttribute
			protected Boolean selected;

			public List<Dbschema.Dbtables.Table.Field> getField() {
				if (field == null) {
					field = new ArrayList<Dbschema.Dbtables.Table.Field>();
				}
				return this.field;
			}

			public String getLabel() {
				return label;
			}

			public void setLabel(String value) {
				this.label = value;
			}

			// Returns null when the attribute is absent, so callers must handle null before
			// unboxing.
			public Boolean isSelected() {
				return selected;
			}

			public void setSelected(Boolean value) {
				this.selected = value;
			}

			// A leaf element carrying attributes only. It has no propOrder because it has no child
			// elements.
			@XmlAccessorType(XmlAccessType.FIELD)
			public static class Field {

				/**
				 * Held as a Byte, so only ids from -128 to 127 can be represented.
				 */
				@XmlAttribute
				protected Byte id;
				@XmlAttribute
				protected String label;
				@XmlAttribute
				protected String type;
				@XmlAttribute
				protected String aggFunctions;
				/**
				 * Like selected, this is null when the attribute is absent from the XML.
				 */
				@XmlAttribute
				protected Boolean groupby;
				@XmlAttribute
				protected Boolean selected;

				public Byte getId() {
					return id;
				}

				public void setId(Byte value) {
					this.id = value;
				}

				public String getLabel() {
					return label;
				}

				public void setLabel(String value) {
					this.label = value;
				}

				public String getType() {
					return type;
				}

				public void setType(String value) {
					this.type = value;
				}

				public String getAggFunctions() {
					return aggFunctions;
				}

				public void setAggFunctions(String value) {
					this.aggFunctions = value;
				}

				public Boolean isGroupby() {
					return groupby;
				}

				public void setGroupby(Boolean value) {
					this.groupby = value;
				}

				public Boolean isSelected() {
					return selected;
				}

				public void setSelected(Boolean value) {
					this.selected = value;
				}

			}

		}

	}

}
