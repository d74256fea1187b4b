// Does the host program's part: makes a simulation, takes its importer and runs one setup.
package example;

import java.util.List;
import java.util.Vector;

import star.brep.BrepImporter;
import star.common.GeometryPart;
import star.common.Simulation;
import star.common.SimulationPartManager;

public class BrepImporterExample
{
  public static void main(String[] args)
  {
    try
    {
      boolean reimport = args.length > 0 && args[0].equals("reimport");
      int first = reimport ? 4 : 2;
      if(args.length <= first || !args[0].matches("brep|xt|reimport"))
        throw new IllegalArgumentException("usage: brep|xt TOLERANCE FILE... | reimport TOLERANCE PART NEWFILE FILE...");
      double tolerance = Double.parseDouble(args[1]);
      Vector<String> files = new Vector<>(List.of(args).subList(first, args.length));
      Simulation sim = new Simulation();
      BrepImporter importer = sim.get(BrepImporter.class);
      if(args[0].equals("xt"))
        importer.setupXt(sim, files, 0, tolerance);
      else
        importer.setupBrep(sim, files, 0, tolerance);
      if(reimport)
        importer.setupBrepReimport(sim, args[3], args[2], 0, tolerance);
      for(GeometryPart part : sim.get(SimulationPartManager.class).getObjects())
        System.out.println(part);
      for(List<Object> boundaryInterface : sim.getInterfaceManager().getObjects())
        System.out.println(boundaryInterface);
    }
    catch(RuntimeException e)
    {
      System.err.println(e.getMessage());
      System.exit(1);
    }
  }
}
