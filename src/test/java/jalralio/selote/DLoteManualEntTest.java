/*
 * Drives the dialog from the test thread while the modal showDialog blocks a common-pool thread,
 * and starts each check only once the dialog has gained focus. Widgets are found by component name
 * through a recursive search. Quantities are written straight into column 6 on the event thread,
 * and Aceptar is clicked later on that thread so that a modal message cannot block the test. Every
 * window is disposed after each test.
 */
package jalralio.selote;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import jalralio.selote.util.LoteAuxEnt;
import jalralio.smodulos.jpa.Articulo;
import jalralio.smodulos.jpa.Lote;

/** Drives DLoteManualEnt.showDialog as a caller does, from outside the event thread. */
@Timeout(60)
class DLoteManualEntTest {

    /**
     * Completes with what showDialog returns once the dialog closes; the tests read null as
     * cancelled and a list as accepted.
     */
    private CompletableFuture<List<LoteAuxEnt>> resultado;
    private DLoteManualEnt dialogo;

    @AfterEach
    void cerrar() throws Exception {
        // Disposing every window on the event thread leaves none showing, so the next test's
        // scans, which require isShowing, cannot pick up a leftover dialog or message.
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    /** Two lots with Cant. Máxima 7 and 12, for the expected quantity given. */
    private void abrir(boolean granel, boolean editar, BigDecimal cantidad) throws Exception {
        Articulo articulo = new Articulo();
        articulo.setClave("A-1");
        articulo.setDescripcion("Harina");
        articulo.setGranel(granel);
        List<LoteAuxEnt> lotes = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            Lote lote = new Lote();
            lote.setLotId((long) i);
            lote.setNumLote("L" + i);
            lote.setFechaCad(new GregorianCalendar(2027, 0, 31).getTime());
            lote.setExisActual(new BigDecimal(50));
            // The third argument is the lot's maximum: 7 for L1 and 12 for L2. Both lots hold 50
            // in stock and share one expiry date.
            lotes.add(new LoteAuxEnt(lote, null, new BigDecimal(i == 1 ? 7 : 12)));
        }
        resultado = CompletableFuture.supplyAsync(() -> DLoteManualEnt.showDialog(null, true, articulo, lotes, cantidad, editar));
        // Waits for the dialog to take the focus, as a user does before typing: until then key
        // events are held back and the window's opening events still run.
        while (dialogo == null) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                if (w instanceof DLoteManualEnt && w.isShowing() && w.isFocused()) {
                    dialogo = (DLoteManualEnt) w;
                }
            }
        }
    }

    private <T extends Component> T buscar(Container c, String nombre, Class<T> tipo) {
        for (Component h : c.getComponents()) {
            // A null name matches any component of the type; a component is checked before its
            // children, so the first depth-first match wins.
            if (tipo.isInstance(h) && (nombre == null || nombre.equals(h.getName()))) {
                return tipo.cast(h);
            }
            if (h instanceof Container) {
                T t = buscar((Container) h, nombre, tipo);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private JTable tabla() {
        return buscar(dialogo, "tLotes", JTable.class);
    }

    private String texto(String nombre) {
        return buscar(dialogo, nombre, JLabel.class).getText();
    }

    private void capturar(String... cantidades) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < cantidades.length; i++) {
                // Values go straight through setValueAt on the event thread, skipping the cell
                // editor; index i is the row, so the first string goes to L1.
                tabla().setValueAt(new BigDecimal(cantidades[i]), i, 6);
            }
        });
    }

    /**
     * The text and colour of the cell as the table's renderer draws it, copied on the event thread,
     * since the one renderer is reused for every cell painted afterwards.
     */
    private JLabel celda(int fila, int col) throws Exception {
        JLabel celda = new JLabel();
        SwingUtilities.invokeAndWait(() -> {
            JLabel dibujada = (JLabel) tabla().prepareRenderer(tabla().getCellRenderer(fila, col), fila, col);
            celda.setText(dibujada.getText());
            celda.setForeground(dibujada.getForeground());
        });
        return celda;
    }

    private void pulsarAceptar() {
        // invokeLater, not invokeAndWait: doClick does not return while a modal message it opens
        // is showing, which would hang the test thread.
        SwingUtilities.invokeLater(() -> buscar(dialogo, "bAceptar", JButton.class).doClick());
    }

    /** Presses Aceptar and returns the text of the message it shows, closing that message. */
    private String aceptarConMensaje() throws Exception {
        pulsarAceptar();
        while (true) {
            Thread.sleep(50);
            // Polls every 50 ms; a completed future here means Aceptar closed the dialog instead
            // of showing a message.
            assertFalse(resultado.isDone(), "Aceptar closed the dialog");
            for (Window w : Window.getWindows()) {
                JOptionPane panel = w.isShowing() && w != dialogo ? buscar(w, null, JOptionPane.class) : null;
                if (panel != null) {
                    String mensaje = (String) panel.getMessage();
                    SwingUtilities.invokeAndWait(w::dispose);
                    // The pause lets the event thread finish the click before the checks that the
                    // dialog is still open and the result still pending.
                    Thread.sleep(200);
                    assertTrue(dialogo.isShowing(), "the dialog stays open after: " + mensaje);
                    assertFalse(resultado.isDone());
                    return mensaje;
                }
            }
        }
    }

    @Test
    void muestraLotesCapturaYDevuelveLaLista() throws Exception {
        abrir(false, true, BigDecimal.TEN);
        assertEquals("A-1", texto("lCla"));
        assertEquals("Harina", texto("lDes"));
        assertEquals(2, tabla().getRowCount());
        assertEquals("Ent. Manual", tabla().getColumnName(6));
        assertTrue(tabla().isCellEditable(0, 6));
        assertEquals("31/01/2027", celda(0, 2).getText());
        // The expected quantity and the difference show in double form, "10.0" for BigDecimal.TEN;
        // with nothing captured, the difference is the whole 10, drawn in getcRoj's colour.
        assertEquals("10.0", texto("lCant"));
        assertEquals("10.0", texto("lDif"));
        assertEquals(dialogo.getcRoj(), buscar(dialogo, "lDif", JLabel.class).getForeground());

        // 4 + 6 = 10 meets the expected quantity, so the difference becomes 0.0, lDif takes
        // getcVer's colour and lSal shows getImgVer.
        capturar("4", "6");
        assertEquals("10.0", texto("lTot"));
        assertEquals("0.0", texto("lDif"));
        assertEquals(dialogo.getcVer(), buscar(dialogo, "lDif", JLabel.class).getForeground());
        assertSame(dialogo.getImgVer(), buscar(dialogo, "lSal", JLabel.class).getIcon());

        pulsarAceptar();
        List<LoteAuxEnt> lista = resultado.get(10, TimeUnit.SECONDS);
        assertEquals(new BigDecimal("4"), lista.get(0).getCantidad());
        assertEquals(new BigDecimal("6"), lista.get(1).getCantidad());
    }

    @Test
    void aceptarRechazaElPrimerErrorYMantieneElDialogo() throws Exception {
        abrir(false, true, BigDecimal.TEN);
        // 5 + 6 = 11 differs from 10, so the total check fails.
        capturar("5", "6");
        assertEquals("La cantidad y la entrada total deben ser la misma", aceptarConMensaje());

        // 8 + 2 matches 10, but 8 exceeds L1's maximum of 7, so only row 0 draws column 1 in red;
        // 2 stays under 12.
        capturar("8", "2");
        assertEquals(Color.RED, celda(0, 1).getForeground());
        assertNotEquals(Color.RED, celda(1, 1).getForeground());
        assertEquals("La cantidad de entrada no debe sobrepasar la cantidad máxima", aceptarConMensaje());

        // −1 + 11 = 10 and 11 stays under 12, leaving only the negative entry to reject.
        capturar("-1", "11");
        assertEquals(Color.RED, celda(0, 1).getForeground());
        assertEquals("La cantidad de entrada no debe ser negativa", aceptarConMensaje());

        // 4.5 + 5.5 = 10 within both maxima, so only the decimals rule fails, as this article is
        // not taken in bulk.
        capturar("4.5", "5.5");
        assertEquals("La cantidad no debe llevar decimales, ya que no se permite su entrada a granel", aceptarConMensaje());
    }

    @Test
    void articuloAGranelAceptaDecimales() throws Exception {
        abrir(true, true, BigDecimal.TEN);
        capturar("4.5", "5.5");
        pulsarAceptar();
        assertEquals(new BigDecimal("4.5"), resultado.get(10, TimeUnit.SECONDS).get(0).getCantidad());
    }

    @Test
    void sinCantidadEsperadaAceptaLaEntrada() throws Exception {
        abrir(false, true, null);
        capturar("3", "2");
        pulsarAceptar();
        assertEquals(new BigDecimal("3"), resultado.get(10, TimeUnit.SECONDS).get(0).getCantidad());
    }

    @Test
    void escapeCancelaYSinEditarNadaEsEditable() throws Exception {
        abrir(false, false, BigDecimal.TEN);
        for (int c = 0; c < 7; c++) {
            assertFalse(tabla().isCellEditable(0, c));
        }
        // The Escape press is dispatched to the table on the event thread; the dialog is expected
        // to close with a null result, the cancel case.
        SwingUtilities.invokeLater(() -> tabla().dispatchEvent(new KeyEvent(tabla(), KeyEvent.KEY_PRESSED,
                System.currentTimeMillis(), 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED)));
        assertNull(resultado.get(10, TimeUnit.SECONDS));
    }
}
