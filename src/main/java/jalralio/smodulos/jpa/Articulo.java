package jalralio.smodulos.jpa;

/**
 * An article, as the lot dialog reads it. granel is true when the article may be taken in bulk,
 * with decimals.
 */
public class Articulo {

    private String clave;
    private String descripcion;
    private Boolean granel;

    public Articulo() {
    }

    public String getClave() {
        return clave;
    }

    public void setClave(String clave) {
        this.clave = clave;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public Boolean getGranel() {
        return granel;
    }

    public void setGranel(Boolean granel) {
        this.granel = granel;
    }
}
