/*
 * Checks the importer's steps against two small stub geometry files: importing each file as one
 * part, reimporting a file into a named part, finding contacts within a tolerance, tessellating,
 * and the full setup that builds a region, boundaries and in-place interfaces. JUnit 4 makes a new
 * instance of the class for each test method, so every test starts from a fresh simulation and
 * importer and sees no parts or interfaces from another test. Expected values are compared through
 * toString, so they rest on the stubs' printed forms: a part name, then its surfaces, each as part
 * name, surface name and patch indices.
 */
package star.brep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Vector;

import org.junit.Test;

import star.common.PartContact;
import star.common.Region;
import star.common.Simulation;
import star.common.SimulationPartManager;
import star.meshing.MeshPart;

public class BrepImporterTest
{
  private static final Vector<String> FILES = new Vector<>(List.of("stubs/lower.brep", "stubs/upper.brep"));
  /**
   * In file order, lower has the surfaces top (patches 0 and 1) and side (patch 2), and upper has
   * bottom (0) and cap (1).
   */
  private static final String PARTS = "[lower: [lower top [0, 1], lower side [2]], upper: [upper bottom [0], upper cap [1]]]";
  private final Simulation sim = new Simulation();
  /**
   * The importer is taken from this simulation, and each call is also passed that same simulation.
   */
  private final BrepImporter importer = sim.get(BrepImporter.class);

  @Test
  public void importBrepGivesEachFilesPartInOrder()
  {
    assertEquals(PARTS, importer.importBrep(sim, FILES).toString());
  }

  @Test
  public void importXtGivesEachFilesPartInOrder()
  {
    assertEquals(PARTS, importer.importXt(sim, FILES).toString());
  }

  @Test
  public void reimportBrepGivesTheNamedPartTheNewSurfaces()
  {
    MeshPart lower = importer.importBrep(sim, FILES).get(0);
    // Reimporting upper's file into the part named lower keeps the same part object and replaces
    // its surfaces; "top" names a surface, not a part, so the lookup fails.
    assertSame(lower, importer.reimportBrep(sim, "stubs/upper.brep", "lower").get(0));
    assertEquals("lower: [lower bottom [0], lower cap [1]]", lower.toString());
    assertThrows(IllegalArgumentException.class, () -> importer.reimportBrep(sim, "stubs/upper.brep", "top"));
  }

  @Test
  public void findPartContactsSharesOneContactOnlyWithinTheTolerance()
  {
    Vector<MeshPart> parts = importer.importBrep(sim, FILES);
    // At 0.0001 no pair of points is close enough, so no contact is made; at 0.001 exactly one
    // contact is made, and both parts hold that same contact.
    importer.findPartContacts(sim, parts, 0.0001);
    assertTrue(parts.get(0).getPartContactGroup().getObjects().isEmpty());
    importer.findPartContacts(sim, parts, 0.001);
    assertEquals(1, parts.get(0).getPartContactGroup().getObjects().size());
    assertEquals(parts.get(0).getPartContactGroup().getObjects(), parts.get(1).getPartContactGroup().getObjects());
  }

  @Test
  public void tessellatePartsGivesThePatchContacts()
  {
    Vector<MeshPart> parts = importer.importBrep(sim, FILES);
    importer.findPartContacts(sim, parts, 0.001);
    PartContact contact = parts.get(0).getPartContactGroup().getObjects().get(0);
    // A contact reports no patch pairs until both of its parts are tessellated; after that it
    // reports the one close pair.
    assertTrue(contact.getPatchMeshContacts().isEmpty());
    importer.tessellateParts(sim, parts);
    assertEquals(1, contact.getPatchMeshContacts().size());
  }

  @Test
  public void setupBrepHandlesEachContactOnceAndSplitsOnlySurfacesWithMorePatches()
  {
    // With tolerance 0.001, lower top [0, 1] has its contacting patch 0 split off into a new
    // surface, which is appended last, leaving [1] in place; upper bottom [0] already has just
    // that patch, so it is not split.
    importer.setupBrep(sim, FILES, 0, 0.001);
    Vector<Region> regions = sim.getRegionManager().getObjects();
    assertEquals(1, regions.size());
    assertEquals(sim.get(SimulationPartManager.class).getObjects(), regions.get(0).getPartGroup().getObjects());
    assertEquals(2, regions.get(0).getBoundaryManager().getObjects().size());
    // The single interface pairs the split-off lower top [0] with upper bottom [0].
    assertEquals("[[In-place, [lower top [0]], [upper bottom [0]]]]", sim.getInterfaceManager().getObjects().toString());
    assertEquals("[lower: [lower top [1], lower side [2], lower top [0]], upper: [upper bottom [0], upper cap [1]]]",
      sim.get(SimulationPartManager.class).getObjects().toString());
  }

  @Test
  public void setupXtThenSetupBrepReimportAddTheReimportedPartsInterfaces()
  {
    importer.setupXt(sim, FILES, 0, 0.001);
    // The interface from the first setup stays, and the reimported surfaces of lower add two more,
    // so three are expected.
    importer.setupBrepReimport(sim, "stubs/upper.brep", "lower", 0, 0.001);
    assertEquals("[[In-place, [lower top [0]], [upper bottom [0]]], [In-place, [lower bottom [0]], [upper bottom [0]]], "
      + "[In-place, [lower cap [1]], [upper cap [1]]]]", sim.getInterfaceManager().getObjects().toString());
  }
}
