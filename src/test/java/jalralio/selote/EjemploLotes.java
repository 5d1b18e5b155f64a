/*
 * Builds an article that is not taken in bulk and three lots, then blocks in showDialog until the
 * dialog closes and prints the result, with the null branch covering a cancel.
 */
package jalralio.selote;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import jalralio.selote.util.LoteAuxEnt;
import jalralio.smodulos.jpa.Articulo;
import jalralio.smodulos.jpa.Lote;

/**
 * Example: opens the lot dialog for 10 pieces over three lots and prints what it returns.
 */
public class EjemploLotes {

    public static void main(String[] args) {
        Articulo articulo = new Articulo();
        articulo.setClave("TOR-001");
        articulo.setDescripcion("Tornillo hexagonal 1/4");
        articulo.setGranel(false);
        List<LoteAuxEnt> lotes = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            Lote lote = new Lote();
            lote.setLotId((long) i);
            lote.setNumLote("L-2026-" + i);
            // GregorianCalendar months are zero-based, so i = 1 to 3 gives February to April.
            lote.setFechaCad(new GregorianCalendar(2028, i, 15).getTime());
            lote.setFechaFab(new GregorianCalendar(2026, i, 1).getTime());
            lote.setExisActual(new BigDecimal(20 * i));
            // Lot i gets stock 20·i and maximum 6 + i, so the maxima are 7, 8 and 9 and no single
            // lot can take the whole 10.
            lotes.add(new LoteAuxEnt(lote, null, new BigDecimal(6 + i)));
        }
        List<LoteAuxEnt> resultado = DLoteManualEnt.showDialog(null, true, articulo, lotes, BigDecimal.TEN, true);
        if (resultado == null) {
            System.out.println("Entrada cancelada");
        } else {
            for (LoteAuxEnt la : resultado) {
                System.out.println(la.getLote().getNumLote() + ": " + la.getCantidad());
            }
        }
        // System.exit ends the JVM, which Swing's event thread can otherwise keep alive after the
        // dialog closes.
        System.exit(0);
    }
}
