// Stands in for the host's simulation object: execute carries out the command itself instead of
// the host's server.
package star.common;

import java.io.File;
import java.util.Vector;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoProperty;
import star.meshing.CadPart;
import star.meshing.MeshPart;

public class SimulationObject
{
  public SimulationObject(ClientServerObjectKey key)
  {
  }

  @SuppressWarnings("unchecked")
  public NeoProperty execute(String command, NeoProperty args)
  {
    Vector<MeshPart> parts = (Vector<MeshPart>) args.get("cadParts");
    NeoProperty result = new NeoProperty();
    if(command.startsWith("Import"))
    {
      String filename = (String) args.get("filename");
      boolean reimport = (Boolean) args.get("reimport");
      CadPart part = reimport ? (CadPart) args.get("geometryPart") : new CadPart(new File(filename).getName().replaceFirst("\\.[^.]*$", ""));
      part.read(filename);
      if(!reimport)
        ((Simulation) args.get("Simulation")).get(SimulationPartManager.class).add(part);
      result.put("GeometryPart", part);
    }
    else if(command.equals("FindPartContacts"))
    {
      double tolerance = (Double) args.get("Tolerance");
      for(int i = 0; i < parts.size(); i++)
        for(MeshPart part1 : parts.subList(i + 1, parts.size()))
          if(parts.get(i) != part1 && !parts.get(i).getPatchPairs(part1, tolerance).isEmpty())
          {
            PartContact contact = new PartContact(parts.get(i), part1, tolerance);
            parts.get(i).getPartContactGroup().add(contact);
            part1.getPartContactGroup().add(contact);
          }
    }
    else if(command.equals("TessellateParts"))
    {
      for(MeshPart part : parts)
        part.tessellated = true;
    }
    return result;
  }
}
