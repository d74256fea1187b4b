/*
 * Imports CAD geometry into a simulation by sending named commands with NeoProperty argument maps
 * through execute, then prepares the resulting mesh parts for meshing. The setup entry points
 * import from one of three sources (XT files, B-rep files, or a re-import into an existing CAD
 * part), collect the leaf mesh parts, and pass them to finishSetup. finishSetup runs contact
 * detection, tessellation and interface creation in that order on the same part list.
 * createInterfaces turns each contact patch pair into two boundaries of a new region joined by an
 * in-place interface.
 */
package star.brep;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Vector;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoCommandHelper;
import star.base.neo.NeoProperty;
import star.common.Boundary;
import star.common.GeometryPart;
import star.common.PartContact;
import star.common.PartSurface;
import star.common.Region;
import star.common.Simulation;
import star.common.SimulationObject;
import star.common.SimulationPartManager;
import star.meshing.CadPart;
import star.meshing.MeshPart;

/**
 * Each command result comes back as an object key, which is resolved to a live object through the
 * simulation's object registry.
 */
public class BrepImporter extends SimulationObject
{

  public BrepImporter(ClientServerObjectKey key) {
    super(key);
  }

  /**
   * Imports a new B-rep file as a composite part with reimport off and returns the GeometryPart
   * named in the command result.
   */
  public GeometryPart importBrepPartFromFile(Simulation sim, String filename) 
  {
    NeoProperty args = new NeoProperty(); 
    args.put("Simulation", sim); 
    args.put("reimport", false); 
    args.put("asComposite", true); 
    args.put("filename", filename); 

    NeoProperty result = execute("ImportBrepPartFromFile", args); 
    return (GeometryPart) result.getObjectKey("GeometryPart", sim.getObjectRegistry()).getObject();
  }

  /**
   * Uses the same command as a fresh import, but with reimport on and the existing geometryPart
   * supplied as the target of the import.
   */
  public GeometryPart reimportBrepPartFromFile(Simulation sim, String filename, GeometryPart geometryPart)
  {
    NeoProperty args = new NeoProperty();
    args.put("Simulation", sim); 
    args.put("asComposite", true); 
    args.put("reimport", true); 
    args.put("filename", filename); 
    args.put("geometryPart", geometryPart); 

    NeoProperty result = execute("ImportBrepPartFromFile", args); 
    return (GeometryPart) result.getObjectKey("GeometryPart", sim.getObjectRegistry()).getObject();
  }

  /**
   * Builds a 4x4 identity matrix flattened row by row into 16 values: ones land at indices 0, 5,
   * 10 and 15 (where i equals j), zeros elsewhere.
   */
  private Vector<Double> makeIdentityTransform()
  {
    Vector<Double> transform = new Vector<Double>();
    for(int i = 0; i < 4; i++)
    {
	 for(int j = 0; j < 4; j++)
	 {
	   if(i == j)
	   {
		transform.add(Double.valueOf(1.0));
	   }
	   else
	   {
		transform.add(Double.valueOf(0.0));
	   }
	 }
    }
    return transform;
  }

  /**
   * Unlike the B-rep import, this is not composite and also passes an ID attribute name plus an
   * identity transform, so the imported geometry is not moved.
   */
  public GeometryPart importXtPartFromFile(Simulation sim, String filename, String idAttribName) 
  {
    NeoProperty args = new NeoProperty(); 
    args.put("Simulation", sim); 
    args.put("asComposite", false); 
    args.put("reimport", false); 
    args.put("filename", filename); 
    args.put("idAttribName", idAttribName); 
    args.put("idTransform", makeIdentityTransform());

    NeoProperty result = execute("ImportParasolidFromStarCad", args); 
    return (GeometryPart) result.getObjectKey("GeometryPart", sim.getObjectRegistry()).getObject();
  }

  public void findPartContacts(Simulation sim, Vector<MeshPart> parts, double tolerance) 
  {
    NeoProperty args = new NeoProperty(); 
    args.put("Simulation", sim); 
    args.put("Tolerance", tolerance); 
    // The mesh parts travel under the key cadParts, the same key tessellateParts uses.
    NeoCommandHelper.addClientServerObjectsTo(args, "cadParts", parts);

    execute("FindPartContacts", args); 
  }

  public void tessellateParts(Simulation sim, Vector<MeshPart> parts) 
  { // This gets a B-Rep and creates a mesh surface on each of its faces
    NeoProperty args = new NeoProperty(); 
    args.put("Simulation", sim); 
    NeoCommandHelper.addClientServerObjectsTo(args, "cadParts", parts);

    execute("TessellateParts", args); 
  }

  private PartSurface splitPartSurface(Simulation sim, MeshPart meshPart, PartSurface surfaceIn, Vector<Integer> patches) 
  {
    // No split is needed when the surface has no more patches than requested. For example, a
    // one-patch surface asked for its one patch is returned as is, while a three-patch surface is
    // split and the new surface keeps the original's name.
    if(meshPart.getPartSurfacePatches(surfaceIn).size() <= patches.size()) 
    {
	 return surfaceIn;
    }
    else
    {
	 return meshPart.splitPartSurfaceByPatch(surfaceIn, patches, surfaceIn.getPresentationName(), sim);
    }
  }

  private Boundary createBoundaryFromPatch(Simulation sim, Region region, PartContact.PartSurfaceAndPatch psAndPatch ) 
  {
    // Each patch gets its own boundary holding only that patch's surface, so an interface can join
    // exactly the two touching patches.
    Boundary boundary = region.getBoundaryManager().createEmptyBoundary();
    Vector<Integer> patches = new Vector<Integer>(1,1); 
    patches.add(psAndPatch.getPatch());
    // The owning part is cast to MeshPart because the split is done through the mesh part.
    PartSurface interfaceSurface = splitPartSurface(sim, (MeshPart)(psAndPatch.getPartSurface().getPart()),
	    			  psAndPatch.getPartSurface(), patches);
    boundary.getPartSurfaceGroup().add(interfaceSurface);
    return boundary;
  }

  public void createInterfaces(Simulation sim, Vector<MeshPart> meshParts) 
  { // Create interfaces for all part contacts
    // All parts go into one new region, so both sides of every interface are boundaries of that
    // same region.
    Region region = sim.getRegionManager().createEmptyRegion();
    region.getPartGroup().addObjects(meshParts);

    // A contact can be reached from more than one part in the list; the set makes each contact
    // produce its interfaces only once.
    HashSet<PartContact> contactsSeen = new HashSet<PartContact>();
    for(MeshPart meshPart : meshParts)
    {
      for(PartContact pc: meshPart.getPartContactGroup().getObjects())
      {
        if(contactsSeen.contains( pc ))
	   continue;
        contactsSeen.add( pc );

	  for(AbstractMap.SimpleImmutableEntry<PartContact.PartSurfaceAndPatch,PartContact.PartSurfaceAndPatch> patchPair: pc.getPatchMeshContacts()) // (part surface, patch, part surface, patch)
	  {
		Boundary boundary0 = createBoundaryFromPatch(sim, region, patchPair.getKey());
		Boundary boundary1 = createBoundaryFromPatch(sim, region, patchPair.getValue());
		// Each key/value patch pair yields one in-place interface between its two new boundaries.
		sim.getInterfaceManager().createBoundaryInterface(boundary0, boundary1, "In-place", true );
	  }
      }
    }
  }

  /**
   * Appends only the leaf parts that are mesh parts and skips other leaf types, so an import with
   * no mesh parts adds nothing.
   */
  private void addMeshParts(GeometryPart geometryPartIn, Vector<MeshPart> meshParts)
  {
    for(GeometryPart gp: geometryPartIn.getLeafParts())
    {
      if(gp instanceof MeshPart)
      {
	  MeshPart meshPart = (MeshPart) gp;
	  meshParts.add(meshPart);
      }
    }
  }

  public Vector<MeshPart> importXt(Simulation sim, Vector<String> fileNames)
  {
    Vector<MeshPart> meshParts = new Vector<MeshPart>();
    // The per-file import goes through the importer instance registered with the simulation.
    BrepImporter bi = (BrepImporter) sim.get(BrepImporter.class);
    for(String filename : fileNames) 
    { 
      // Every file is imported with the same ID attribute name, and the parts from all files
      // collect in one list.
      GeometryPart geometryPart = bi.importXtPartFromFile(sim, filename, "CD-adapco_STAR-CCM+_ExternalCad_ID");
      addMeshParts(geometryPart, meshParts);
    }
    return meshParts;
  }

  public Vector<MeshPart> importBrep(Simulation sim, Vector<String> fileNames)
  {
    Vector<MeshPart> meshParts = new Vector<MeshPart>();
    for(String filename : fileNames)
    {
	 GeometryPart geometryPart = importBrepPartFromFile(sim, filename);
	 addMeshParts(geometryPart, meshParts);
    }
    return meshParts;
  }

  public Vector<MeshPart> reimportBrep(Simulation sim, String fileName, String partName)
  {
    Vector<MeshPart> meshParts = new Vector<MeshPart>();
    SimulationPartManager spm = (SimulationPartManager) sim.get(SimulationPartManager.class);
    // The named part is cast to CadPart, so the cast fails for a part of any other type.
    CadPart cadPart = (CadPart) spm.getPart(partName);
    GeometryPart geometryPart = reimportBrepPartFromFile(sim, fileName, cadPart);
    addMeshParts(geometryPart, meshParts);
    return meshParts;
  }

  public void setupXt(Simulation sim, Vector<String> fileNames, double baseSize, double partContactTolerance)
  {
    Vector<MeshPart> meshParts = importXt(sim, fileNames);
    finishSetup(sim, meshParts, baseSize, partContactTolerance);
  }

  public void setupBrep(Simulation sim, Vector<String> fileNames, double baseSize, double partContactTolerance)
  {
    Vector<MeshPart> meshParts = importBrep(sim, fileNames);
    finishSetup(sim, meshParts, baseSize, partContactTolerance);
  }

  public void setupBrepReimport(Simulation sim, String fileName, String partName, double baseSize, double partContactTolerance)
  {
    Vector<MeshPart> meshParts = reimportBrep(sim, fileName, partName);
    finishSetup(sim, meshParts, baseSize, partContactTolerance);
  }

  public void finishSetup(Simulation sim, Vector<MeshPart> meshParts, double baseSize,  double partContactTolerance)
  {
    // Contacts are found first with the given tolerance, then the parts are tessellated, and
    // interfaces are built last from the contacts' patch pairs.
    findPartContacts(sim, meshParts, partContactTolerance);
    tessellateParts(sim, meshParts);
    createInterfaces(sim, meshParts);
  }
}
