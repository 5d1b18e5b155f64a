/*
 * Checks that LoteAux derives the available quantity as stock minus used minus labelled, and that
 * the recalculation is reported through property change events.
 */
package jalralio.selote.util;

import static org.junit.jupiter.api.Assertions.*;

import java.beans.PropertyChangeEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jalralio.smodulos.jpa.Lote;

class LoteAuxTest {

    @Test
    void calcularDiferenciaRestaUsadaYEtiquetadaYAvisaDelCambio() {
        Lote lote = new Lote();
        lote.setExisActual(new BigDecimal("10"));
        // Stock 10, used 3 and labelled 2 give 10 − 3 − 2 = 5.
        LoteAux la = new LoteAux(lote, new BigDecimal("3"), new BigDecimal("2"), null);
        assertEquals(new BigDecimal("5"), la.getCantDisponible());

        List<PropertyChangeEvent> eventos = new ArrayList<>();
        la.addPropertyChangeListener(eventos::add);
        la.setCantUsada(new BigDecimal("9"));
        // Recalculating gives 10 − 9 − 2 = −1, so the available quantity may go negative.
        la.calcularDiferencia();
        assertEquals(new BigDecimal("-1"), la.getCantDisponible());
        // The listener records events in firing order: first the used-quantity change, then the
        // available quantity going from 5 to −1.
        assertEquals(LoteAux.PROP_CANTUSADA, eventos.get(0).getPropertyName());
        assertEquals(LoteAux.PROP_CANTDISPONIBLE, eventos.get(1).getPropertyName());
        assertEquals(new BigDecimal("5"), eventos.get(1).getOldValue());
        assertEquals(new BigDecimal("-1"), eventos.get(1).getNewValue());
    }
}
