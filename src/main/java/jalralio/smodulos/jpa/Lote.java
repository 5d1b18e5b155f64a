/*
 * Plain bean holding a lot's identifier, number, expiry and manufacture dates and current stock,
 * filled by setters and read through getters. It keeps no rules of its own, so each field stays
 * null until set.
 */
package jalralio.smodulos.jpa;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A lot of an article, as the lot dialog and LoteAux read it.
 */
public class Lote {

    private Long lotId;
    private String numLote;
    private Date fechaCad;
    private Date fechaFab;
    /**
     * LoteAuxTest sets this stock to 10 and expects an available quantity of 10 − 3 − 2 = 5 from
     * it.
     */
    private BigDecimal exisActual;

    public Lote() {
    }

    public Long getLotId() {
        return lotId;
    }

    public void setLotId(Long lotId) {
        this.lotId = lotId;
    }

    public String getNumLote() {
        return numLote;
    }

    public void setNumLote(String numLote) {
        this.numLote = numLote;
    }

    public Date getFechaCad() {
        return fechaCad;
    }

    public void setFechaCad(Date fechaCad) {
        this.fechaCad = fechaCad;
    }

    public Date getFechaFab() {
        return fechaFab;
    }

    public void setFechaFab(Date fechaFab) {
        this.fechaFab = fechaFab;
    }

    public BigDecimal getExisActual() {
        return exisActual;
    }

    public void setExisActual(BigDecimal exisActual) {
        this.exisActual = exisActual;
    }
}
