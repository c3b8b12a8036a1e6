/*
 * Parses the XML that dumpAsXML writes, with a SAX handler that builds each object as its start
 * tag arrives; the model constructors add every object to the new dataset. The ids of skills and
 * resources are stored when they are met and looked up by later skillref and task elements. Skills
 * must therefore come before resources, and resources before tasks, which is the order dumpAsXML
 * writes.
 */
package applications.demo.datamodel;

import framework.AbstractXMLLoader;
import framework.ApplicationDatasetInterface;

import java.io.File;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads back what ApplicationDataset.dumpAsXML writes.
 */
public class XMLLoader extends AbstractXMLLoader {

	public ApplicationDatasetInterface loadXML(File file) {
		hash.clear();
		ApplicationDataset dataset = new ApplicationDataset();
		try {
			SAXParserFactory.newInstance().newSAXParser().parse(file, new DefaultHandler() {
				// Holds the last resource started. skillref elements attach to it because
				// dumpAsXML nests them inside their resource, and no end tag is handled.
				Resource current;

				public void startElement(String uri, String localName, String qName, Attributes a) {
					switch (qName) {
					case "dataset":
						dataset.name = getString("name", a, "Demo");
						break;
					case "skill":
						Skill s = new Skill(dataset);
						s.name = getString("name", a, "");
						store(getId("id", a), s);
						break;
					case "resource":
						current = new Resource(dataset);
						current.name = getString("name", a, "");
						current.capacity = getInteger("capacity", a, 1);
						// A missing type gives MACHINE; an unknown name makes valueOf throw, which
						// stops the parse.
						current.type = ResourceType.valueOf(getString("type", a, "MACHINE"));
						store(getId("id", a), current);
						break;
					case "skillref":
						current.skills.add((Skill) find(getId("ref", a)));
						break;
					case "task":
						Task t = new Task(dataset);
						t.name = getString("name", a, "");
						t.duration = getInteger("duration", a, 1);
						t.release = getDateOnly("release", a, "2026-01-01");
						t.due = getFullDateTime("due", a, "2026-01-01T00:00:00.000");
						t.resource = (Resource) find(getId("resource", a));
						t.start = getInteger("start", a, 0);
						t.end = getInteger("end", a, 0);
						break;
					}
				}
			});
		} catch (Exception e) {
			// Any parse error is printed, and the objects read so far are still returned.
			e.printStackTrace();
		}
		// The constructors marked the dataset dirty; a freshly loaded dataset counts as unchanged.
		dataset.setDirty(false);
		return dataset;
	}
}
